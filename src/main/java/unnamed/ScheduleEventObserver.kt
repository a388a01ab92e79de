package unnamed

import androidx.lifecycle.Observer

/** Hands [step] on to the next guide step once the scheduled guide is done. */
class ScheduleEventObserver(private val step: ScheduleGuideStep) : Observer<String> {
    override fun onChanged(value: String) {
        step.nextStep()?.proceed()
    }
}
