/*
 * Creates a fresh scene object for either of two provider kinds, passing the scene string straight
 * to its constructor.
 */
package com.telmeno.core.contentsdk.content;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanEntrance;

import unnamed.JuXiangWanLauncher;
import unnamed.JuXiangWanSceneManager;
import unnamed.SceneProviderFactory;
import unnamed.XiaomanProvider;

final class DefaultContentFactory implements SceneProviderFactory {

    @Override
    public XiaomanProvider getXiaoman(String scene) {
        final long mStart = System.currentTimeMillis();
        // Nothing is cached: two calls with the same scene return two distinct
        // SceneXiaomanEntrance objects.
        SceneXiaomanEntrance result = new SceneXiaomanEntrance(scene);
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020347L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public JuXiangWanLauncher getJuXiangWan(String scene) {
        final long mStart = System.currentTimeMillis();
        // Likewise, each call builds a new JuXiangWanSceneManager for the given scene.
        JuXiangWanSceneManager result = new JuXiangWanSceneManager(scene);
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020347L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
