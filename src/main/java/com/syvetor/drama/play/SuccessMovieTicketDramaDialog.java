/*
 * Abstract base for a reward dialog that only stores state for subclasses: the balance passed in
 * through add or setMovieTicketBalanceBean, and two callbacks that each take two int arrays. The
 * constructor fixes the dialog style, so subclasses supply the content and decide when to invoke
 * the callbacks.
 */
package com.syvetor.drama.play;

import android.app.Activity;

import com.syvetor.drama.R;
import com.syvetor.drama.base.NavBarColor000000Dialog;
import com.syvetor.drama.model.MovieTicketBalance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 观影券/奖励到账弹框基类：持有到账数据，以及关闭、前往两个按钮的回调（回调带上动画起止位置）。
 */
public abstract class SuccessMovieTicketDramaDialog extends NavBarColor000000Dialog {

    private MovieTicketBalance movieTicketBalanceBean;

    /**
     * Null until a setter is called, so a caller of getCloseRunnable or getGoRunnable must check
     * before invoking it.
     */
    private Function2<int[], int[], Unit> closeRunnable;

    private Function2<int[], int[], Unit> goRunnable;

    public SuccessMovieTicketDramaDialog(Activity activity) {
        super(activity, R.style.drama_common_animation_dialog2);
    }

    /**
     * 放入本次到账的数据
     */
    public void add(MovieTicketBalance balance) {
        // add and setMovieTicketBalanceBean write the same field, so the last call wins; a null
        // balance is stored as is.
        this.movieTicketBalanceBean = balance;
    }

    public MovieTicketBalance getMovieTicketBalanceBean() {
        return movieTicketBalanceBean;
    }

    public void setMovieTicketBalanceBean(MovieTicketBalance movieTicketBalanceBean) {
        this.movieTicketBalanceBean = movieTicketBalanceBean;
    }

    public Function2<int[], int[], Unit> getCloseRunnable() {
        return closeRunnable;
    }

    public void setCloseRunnable(Function2<int[], int[], Unit> closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

    public Function2<int[], int[], Unit> getGoRunnable() {
        return goRunnable;
    }

    public void setGoRunnable(Function2<int[], int[], Unit> goRunnable) {
        this.goRunnable = goRunnable;
    }
}
