/*
 * Shows identification results as a ranked list in a RecyclerView. The row at position 0 is rank 1
 * and its name is shown in green. An item without a name becomes a "No Match found" row with its
 * name and score hidden. Tapping a row with a name reports that name and its score to the callback
 * the adapter was given.
 */
package com.t3k.bcm.android.main.scan.usecase.identification

import android.content.Context
import com.t3k.bcm.android.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

/**
 * btnDetailsClick receives the person's name and the match score converted with toInt.
 */
class ResultRecyclerViewAdapter(private val activity: Context, private val identificationResultItems: List<IdentificationResult>, private val btnDetailsClick: (String, Int) -> Unit) : RecyclerView.Adapter<ResultRecyclerViewAdapter.ViewHolder>() {

    private val lastPosition = -1

    override fun getItemCount(): Int = identificationResultItems.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = identificationResultItems[position]

        // The listener is set again on every bind because holders are reused for other items; rows
        // without a name ignore taps.
        holder.view.setOnClickListener {
            item.name?.let { personName ->
                btnDetailsClick(personName, item.matchScore.toInt())
            }
        }

        when (item.name) {
            null -> {
                holder.tvRank.text = "No Match found"
                holder.llName.visibility = View.GONE
                holder.llMatchScore.visibility = View.GONE
            }
            else -> {
                // Rank comes from list order, so position 0 shows "Rank 1"; the list must already
                // be sorted best first.
                holder.tvRank.text = "Rank ${position + 1}"
                holder.tvName.text = item.name
                holder.tvMatchScore.text = item.matchScore.toString()

                // highlight the top-ranked result; a recycled row gets the score's plain colour back
                if (position == 0) {
                    holder.tvName.setTextColor(Color.GREEN)
                } else {
                    // A reused holder may still carry the green from a rank 1 row, so other rows
                    // copy the score text's colours.
                    holder.tvName.setTextColor(holder.tvMatchScore.textColors)
                }
            }
        }

        setAnimation(holder.rlResultView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.result_recyclerview_row, parent, false)
        return ViewHolder(v)
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
    }

    /**
     * Looks up each row's views once when it is inflated, so binding does not call findViewById
     * again.
     */
    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var cvVerification: CardView = view.findViewById(R.id.cv_verification)
        var rlResultView: RelativeLayout = view.findViewById(R.id.rl_result_view)
        var tvRank: AppCompatTextView = view.findViewById(R.id.tv_rank)
        var llName: LinearLayout = view.findViewById(R.id.ll_name)
        var tvName: AppCompatTextView = view.findViewById(R.id.tv_name)
        var llMatchScore: LinearLayout = view.findViewById(R.id.ll_match_score)
        var tvMatchScore: AppCompatTextView = view.findViewById(R.id.tv_match_score)
    }
}
