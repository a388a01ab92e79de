package callshow.common.util.ext

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down from [seconds] once a second on the main thread, then calls [onFinish]. The
 * returned job stops it.
 */
fun ViewModel.countDown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
    CoroutineScope(Dispatchers.Main).launch {
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000L)
        }
        onFinish()
    }
