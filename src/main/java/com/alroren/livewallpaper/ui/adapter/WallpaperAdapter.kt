/*
 * Shows wallpaper thumbnails loaded with Glide from the app's assets folder. Entries with watchAd
 * set get an ad icon plus a premium badge whose artwork is chosen by RemoteConfigExt.premiumIndex.
 * Tapping a row hands that entry to callback; the adapter keeps no selection state of its own.
 */
package com.alroren.livewallpaper.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.databinding.ItemWallpaperBinding
import com.alroren.livewallpaper.model.LiveWPData
import com.alroren.livewallpaper.utils.RemoteConfigExt
import com.bumptech.glide.Glide

class WallpaperAdapter(
    private val fragment: Fragment,
    private val wallpaperList: List<LiveWPData>,
    private val callback: (LiveWPData) -> Unit
) : RecyclerView.Adapter<WallpaperAdapter.ViewHolder>() {
    override fun getItemCount(): Int = wallpaperList.size

    class ViewHolder(val binding: ItemWallpaperBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Glide is tied to the fragment's lifecycle, and thumb is treated as a path relative to
         * the assets folder.
         */
        Glide
            .with(fragment)
            .load("file:///android_asset/" + wallpaperList[position].thumb)
            .into(holder.binding.ivWallpaper)

        /**
         * Both branches set visibility explicitly because holders are recycled; without the else,
         * a free wallpaper bound to a holder that last showed an ad entry would keep both icons.
         */
        if (wallpaperList[position].watchAd) {
            holder.binding.ivAd.visibility = View.VISIBLE
            holder.binding.ivPro.visibility = View.VISIBLE

            // Values 2 and 3 select their own badge; any other value, including 0 or a negative
            // one, falls back to ic_premium_1.
            when (RemoteConfigExt.premiumIndex) {
                2 -> holder.binding.ivPro.setImageResource(R.drawable.ic_premium_2)
                3 -> holder.binding.ivPro.setImageResource(R.drawable.ic_premium_3)
                else -> holder.binding.ivPro.setImageResource(R.drawable.ic_premium_1)
            }
        } else {
            holder.binding.ivAd.visibility = View.GONE
            holder.binding.ivPro.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener {
            // Looks up the entry by the holder's position at tap time rather than the position
            // captured during binding.
            callback(wallpaperList[holder.adapterPosition])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWallpaperBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
