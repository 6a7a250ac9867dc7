/*
 * Lists languages with flag and name, highlighting the row whose code matches languageSelected,
 * ignoring case. The selection is held as a language code rather than a position, so setLangSelect
 * can preset it independently of binding. A tap stores the tapped code, passes that LanguageModel
 * to callback and redraws the whole list.
 */
package com.alroren.livewallpaper.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alroren.livewallpaper.R
import com.alroren.livewallpaper.databinding.ItemLanguageBinding
import com.alroren.livewallpaper.model.LanguageModel
import com.alroren.livewallpaper.utils.LanguageUtil

class LanguageAdapter(
    private val context: Context?,
    private val languageList: ArrayList<LanguageModel>,
    private val callback: (LanguageModel) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    override fun getItemCount(): Int = languageList.size

    class ViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Stays null until setLangSelect or a tap sets it.
     */
    var languageSelected: String? = null

    /**
     * Only stores the code; rows already bound keep their old background until they are rebound.
     */
    fun setLangSelect(lang: LanguageModel) {
        languageSelected = lang.languageCode
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Out-of-range positions yield null, which skips setting the flag, name and background,
        // while the click listener below is still attached.
        val language = if (position in languageList.indices) languageList[position] else null
        language?.let {

            holder.binding.languageFlag
                .setImageResource(LanguageUtil.getCountryFlag(it.languageCode))
            holder.binding.languageName.text = it.languageName

            holder.apply {
                if (language.languageCode.equals(languageSelected, ignoreCase = true)) {
                    binding.itemLanguage
                        .setBackgroundResource(R.drawable.bg_item_language_selected)
                } else {
                    binding.itemLanguage
                        .setBackgroundResource(R.drawable.bg_item_language)
                }
            }
        }

        holder.binding.root.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            // adapterPosition can fall outside the list, for example RecyclerView.NO_POSITION (-1)
            // while a row is being removed, and the tap is then ignored.
            if (adapterPosition in languageList.indices) {
                languageSelected = languageList[adapterPosition].languageCode
                callback(languageList[holder.adapterPosition])
                // A full rebind is used because the previously highlighted row is tracked only by
                // its code, not by its position.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
