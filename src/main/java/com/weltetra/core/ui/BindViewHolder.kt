package com.weltetra.core.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A holder of one item binding. */
class BindViewHolder<VB : ViewBinding>(val viewBind: VB) : RecyclerView.ViewHolder(viewBind.root)
