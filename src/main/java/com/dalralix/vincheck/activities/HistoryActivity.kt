/*
 * Screen listing saved reports. The layout is inflated directly and its views are wrapped into a
 * ListBinding by hand. The RecyclerView gets a HistoryAdapter with a linear layout, and the button
 * gets a delete-confirmation listener that receives this activity.
 */
package com.dalralix.vincheck.activities

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.HistoryAdapter
import app.viewbinding.ListBinding
import app.vin.listeners2.ConfirmDeleteClickListener
import com.dalralix.vincheck.R

class HistoryActivity : AppCompatActivity() {

    @JvmField
    var sharedPreferences: SharedPreferences? = null
    lateinit var adapter: RecyclerView.Adapter<*>
    @JvmField
    var recyclerView: RecyclerView? = null
    lateinit var layoutManager: RecyclerView.LayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_history, null, false) as ConstraintLayout
        recyclerView = root.findViewById(R.id.recycler_view)
        // The !! calls throw a NullPointerException at once if the layout lacks a view with these
        // ids.
        val binding = ListBinding(root, root.findViewById(R.id.button)!!, recyclerView!!)
        setContentView(binding.root)

        // The reports ResultActivity saved, keyed by their time, newest first.
        sharedPreferences = getSharedPreferences("history", MODE_PRIVATE)
        val items = ResultActivity.history(this)
        // Sorting the Long keys in descending order puts the largest time first. For example, keys
        // 100, 300, 200 become 300, 200, 100.
        adapter = HistoryAdapter(this, items.keys.sortedDescending().toLongArray(), items)
        layoutManager = LinearLayoutManager(this)
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = layoutManager
        binding.button.setOnClickListener(ConfirmDeleteClickListener(this))
    }
}
