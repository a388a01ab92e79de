package callshow.common.util.ext

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down from [seconds] once a second in [scope] (the view model's: it stops when the view
 * model is cleared), then calls [onFinish]. The returned job stops it.
 */
fun ViewModel.countDown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    scope.launch {
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000L)
        }
        onFinish()
    }
