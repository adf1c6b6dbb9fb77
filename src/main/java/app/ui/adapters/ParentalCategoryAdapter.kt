/*
 * Lists categories in a RecyclerView, each with an icon chosen by its isSelected flag. Binding
 * sets the name and icon and hands row clicks to ClickHandler together with this adapter, the
 * category and the holder. The listener parameter is a ParentalCategoryFragment stored as a
 * ParentalActionListener, so that fragment must implement the interface.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.category.ParentalCategoryFragment
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.zeustvmax.R

class ParentalCategoryAdapter(
    val categories: ArrayList<CategoryModel>?,
    val context: Context,
    listener: ParentalCategoryFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listener: ParentalActionListener = listener

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.parental_category_adapter, viewGroup, false)
        return ParentalCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        val holder= holder1 as ParentalCategoryViewHolder
        val category = categories!![position]

        holder.titleView?.text = category.categoryName ?: ""

        // The drawable is set on every bind, in both branches, so a recycled row never keeps the
        // previous category's icon.
        holder.lockIcon?.setImageDrawable(
            if (category.isSelected) {
                ContextCompat.getDrawable(context, R.drawable.ic_password)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_unlock)
            }
        )

        holder.itemView.setOnClickListener(ClickHandler(this@ParentalCategoryAdapter, category, holder))
    }

    override fun getItemCount(): Int {
        // categories must be non-null, since a null list throws here and again when binding.
        return categories!!.size
    }


    inner class ParentalCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        val lockIcon: ImageView? = view.findViewById(R.id.ivLock)
        val outerLayout: RelativeLayout? = view.findViewById(R.id.rlOuter)
    }

    interface ParentalActionListener {
        fun onDismiss()
        fun onCategoryLockToggle(category: CategoryModel)
        fun onPasswordEntered(password: String?)
    }
}
