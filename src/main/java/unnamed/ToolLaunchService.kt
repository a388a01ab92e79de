/*
 * ARouter provider contract: callers ask for a Boolean status through a callback and show a dialog
 * that reports completion.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ToolLaunchService : IProvider {

    fun requestStatus(callback: (Boolean) -> Unit)

    fun showDialog(context: Context, callback: () -> Unit)
}
