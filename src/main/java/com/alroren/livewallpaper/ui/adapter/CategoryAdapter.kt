/*
 * Shows category names as a single-select list in which the selected index gets a highlighted
 * background. A tap moves the highlight and reports the new index through callback.
 * setSelectedCategory lets the owner move the highlight from outside without the callback firing.
 */
package com.alroren.livewallpaper.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.databinding.ItemCategoryBinding
import com.alroren.livewallpaper.model.CategoryWP

class CategoryAdapter(
    private val categoryList: List<CategoryWP>,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * Index into categoryList of the highlighted row; it starts at 0, so the first category
     * appears selected before any tap or setSelectedCategory call.
     */
    private var selectedCategory = 0

    override fun getItemCount(): Int = categoryList.size

    class ViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Rebinds every row because only the new index is known, not which row was highlighted before;
     * callback is not invoked here.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedCategory(selectedCategory: Int) {
        this.selectedCategory = selectedCategory
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvCategory.text = categoryList[position].name

        if (position == selectedCategory) {
            holder.binding.tvCategory.setBackgroundResource(R.drawable.bg_item_category_selected)
        } else {
            holder.binding.tvCategory.setBackgroundResource(R.drawable.bg_item_category)
        }

        holder.binding.root.setOnClickListener {
            // The old index is kept before being overwritten so that only the two affected rows
            // are redrawn, e.g. moving from 2 to 5 rebinds rows 2 and 5.
            val previousCategory = selectedCategory
            // Reads the holder's position at tap time rather than the bound position, since the
            // listener outlives this bind and the row may have moved.
            selectedCategory = holder.adapterPosition
            callback(selectedCategory)

            notifyItemChanged(previousCategory)
            notifyItemChanged(selectedCategory)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
