/*
 * Holds a view binding whose root becomes the RecyclerView item view.
 */
package com.solnevik.bodiihealth.itemBinder.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<T : ViewBinding>(val binding: T) :
    RecyclerView.ViewHolder(binding.root)
