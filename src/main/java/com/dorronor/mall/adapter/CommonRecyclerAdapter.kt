/*
 * Adapter base that inflates one layout for every row, keeps its items in data, hands each bound
 * item to onBindData, and passes row taps to onItemClicked.
 */
package com.dorronor.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CommonHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** A list of [layoutId] rows over [data]: subclasses bind a row and may handle its tap. */
abstract class CommonRecyclerAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<CommonHolder>() {
    val data = ArrayList<T>()

    /**
     * Clears before copying, so a null list leaves no rows.
     */
    fun setData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: CommonHolder, position: Int) {
        val item = data[position]
        onBindData(holder, item)
        // The item is the one bound here, while the position is read when the tap happens.
        holder.itemView.setOnClickListener { onItemClicked(it, holder.adapterPosition, item) }
    }

    abstract fun onBindData(holder: CommonHolder, item: T)

    open fun onItemClicked(itemView: View, position: Int, item: T) {}
}
