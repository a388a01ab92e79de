/*
 * Lists the given phone account handles as padded text rows and reports the clicked row's position
 * to one optional listener.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The phone accounts (SIM cards) an outgoing call can go out on; a click hands back the row.
 */
class PhoneSelectAdapter(
    private val accounts: List<PhoneAccountHandle>,
    private val context: Context
) : RecyclerView.Adapter<PhoneSelectAdapter.Holder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // 16 dp of padding in pixels; at density 3 that is 48 px.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val handle = accounts[position]
        // Asks TelecomManager for the account's label. If that throws SecurityException or gives
        // no label, the row shows the handle's id instead.
        val label = try {
            context.getSystemService(TelecomManager::class.java)?.getPhoneAccount(handle)?.label
        } catch (e: SecurityException) {
            null
        }
        holder.textView.text = label ?: handle.id
        holder.textView.setOnClickListener {
            // The position is read at click time. NO_POSITION, for example while the row is being
            // removed, is ignored.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemClick(adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = accounts.size

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
