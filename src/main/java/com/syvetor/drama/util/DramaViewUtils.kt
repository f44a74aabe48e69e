/*
 * Converts recommended drama configs into DramaRecord items for one of two sources and styles list
 * views with rank badges and type tags. toDramaItems maps each config through toDramaItem.
 * toDramaItem uses the DramaInfo wrapper for platform 1 and the KsDrama wrapper for any other
 * value. applyRankStyle and applyTypeTag choose a style by rank or tag text. They pass the chosen
 * private styling method to DelayedRunner.run instead of changing the view inline.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.DelayedRunner
import unnamed.DramaInfo

object DramaViewUtils {
    
    /**
     * Keeps the input order; an empty list gives an empty result.
     */
    fun toDramaItems(platform: Int, configs: List<DramaUserInfo.DramaConfigInfo.RecommendDramaConfig>): List<DramaRecord> {
        val result = mutableListOf<DramaRecord>()
        for (config in configs) {
            result.add(toDramaItem(platform, config))
        }
        return result
    }
    
    /**
     * Both branches copy id, cover, title and description the same way; they differ only in
     * wrapper type and sourceType, 1 or 2.
     */
    fun toDramaItem(platform: Int, config: DramaUserInfo.DramaConfigInfo.RecommendDramaConfig): DramaRecord {
        val item = DramaRecord()
        
        if (platform == 1) {
            val dpItem = DramaInfo()
            try {
                // A null dramaId falls back to parsing a decoded default string; if either parse
                // throws NumberFormatException, dramaId keeps the wrapper's own default.
                dpItem.dramaId = config.dramaId?.toLong() ?: StringDecoder.decode(byteArrayOf(), byteArrayOf()).toLong()
            } catch (ignored: NumberFormatException) {
            }
            dpItem.coverImage = config.coverUrl
            dpItem.title = config.dramaName
            dpItem.desc = config.recommendation
            item.sourceType = 1
            item.dpDrama = dpItem
            // A heatNum of 0 counts as missing and is replaced with a value that
            // DramaRecord.hashToId derives from the title's hash.
            item.heatNum = if (config.heatNum != 0L) config.heatNum else DramaRecord.hashToId(dpItem.title.hashCode())
        } else {
            val ksInner = KsDrama.Detail()
            try {
                ksInner.dramaId = config.dramaId?.toLong() ?: StringDecoder.decode(byteArrayOf(), byteArrayOf()).toLong()
            } catch (ignored: NumberFormatException) {
            }
            ksInner.coverImage = config.coverUrl
            ksInner.title = config.dramaName
            ksInner.desc = config.recommendation
            val ksItem = KsDrama()
            ksItem.detail = ksInner
            item.sourceType = 2
            item.ksDrama = ksItem
            // Same rule as the DramaInfo branch, except that a null title hashes as 0.
            item.heatNum = if (config.heatNum != 0L) config.heatNum else DramaRecord.hashToId(ksInner.title?.hashCode() ?: 0)
        }
        
        return item
    }
    
    /**
     * rank is zero-based: 0, 1 and 2 get the first, second and third badge backgrounds, and any
     * other value, including a negative one, hides the view.
     */
    fun applyRankStyle(rankView: View, rank: Int) {
        when (rank) {
            0 -> {
                DelayedRunner.run { applyRankOneStyle(rankView) }
            }
            1 -> {
                DelayedRunner.run { applyRankTwoStyle(rankView) }
            }
            2 -> {
                DelayedRunner.run { applyRankThreeStyle(rankView) }
            }
            else -> {
                DelayedRunner.run { hideRankView(rankView) }
            }
        }
    }
    
    /**
     * Each badge style sets VISIBLE explicitly, so a view that an earlier call with a higher rank
     * hid is shown again.
     */
    private fun applyRankOneStyle(rankView: View) {
        rankView.visibility = View.VISIBLE
        rankView.background = AppCompatResources.getDrawable(ApkInstaller.getApplication(), R.drawable.drama_no1_bg)
    }
    
    private fun applyRankTwoStyle(rankView: View) {
        rankView.visibility = View.VISIBLE
        rankView.background = AppCompatResources.getDrawable(ApkInstaller.getApplication(), R.drawable.drama_no2_bg)
    }
    
    private fun applyRankThreeStyle(rankView: View) {
        rankView.visibility = View.VISIBLE
        rankView.background = AppCompatResources.getDrawable(ApkInstaller.getApplication(), R.drawable.drama_no3_bg)
    }
    
    private fun hideRankView(rankView: View) {
        rankView.visibility = View.GONE
    }
    
    /**
     * A hideFlag of 0 shows the tag and any other value hides it; the text is set at once, while
     * the background and colour go through DelayedRunner.run.
     */
    fun applyTypeTag(tagView: TextView, hideFlag: Int, typeText: String?) {
        if (hideFlag == 0) {
            tagView.text = typeText
            // typeText is compared with four decoded labels in order, and the first equal label
            // picks the style. The second label maps to style three and the third to style two.
            // Any other text, null included, gets the default style.
            when (typeText) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayedRunner.run { applyTagStyleOne(tagView) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayedRunner.run { applyTagStyleThree(tagView) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayedRunner.run { applyTagStyleTwo(tagView) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayedRunner.run { applyTagStyleFour(tagView) }
                else -> DelayedRunner.run { applyTagStyleDefault(tagView) }
            }
        } else {
            DelayedRunner.run { hideTag(tagView) }
        }
    }
    
    /**
     * Every tag style sets a drawable and a decoded colour, then sets VISIBLE. Color.parseColor
     * throws IllegalArgumentException for text it cannot parse.
     */
    private fun applyTagStyleOne(tagView: TextView) {
        tagView.background = AppCompatResources.getDrawable(ApkInstaller.getApplication(), R.drawable.drama_type_tip_bg_1)
        tagView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tagView.visibility = View.VISIBLE
    }
    
    private fun applyTagStyleTwo(tagView: TextView) {
        tagView.background = AppCompatResources.getDrawable(ApkInstaller.getApplication(), R.drawable.drama_type_tip_bg_2)
        tagView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tagView.visibility = View.VISIBLE
    }
    
    private fun applyTagStyleThree(tagView: TextView) {
        tagView.background = AppCompatResources.getDrawable(ApkInstaller.getApplication(), R.drawable.drama_type_tip_bg_3)
        tagView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tagView.visibility = View.VISIBLE
    }
    
    private fun applyTagStyleFour(tagView: TextView) {
        tagView.background = AppCompatResources.getDrawable(ApkInstaller.getApplication(), R.drawable.drama_type_tip_bg_4)
        tagView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tagView.visibility = View.VISIBLE
    }
    
    private fun applyTagStyleDefault(tagView: TextView) {
        tagView.background = AppCompatResources.getDrawable(ApkInstaller.getApplication(), R.drawable.drama_type_tip_bg_default)
        tagView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tagView.visibility = View.VISIBLE
    }
    
    private fun hideTag(tagView: TextView) {
        tagView.visibility = View.GONE
    }
}
