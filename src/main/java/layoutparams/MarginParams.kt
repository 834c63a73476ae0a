package layoutparams

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView

/** The params of a RecyclerView row: full width, wrapped height. */
open class MarginParams : RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
