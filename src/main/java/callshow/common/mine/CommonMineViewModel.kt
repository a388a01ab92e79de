package callshow.common.mine

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The ViewModel of the "Mine" page.
 */
open class CommonMineViewModel(application: Application) : AndroidViewModel(application)
