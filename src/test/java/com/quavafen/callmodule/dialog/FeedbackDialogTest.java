/*
 * Shows the feedback dialog in a bare FragmentActivity and drives its submit button twice: once
 * with nothing selected and once after a single answer is selected.
 */
package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.databinding.DialogFeedbackBinding;
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feedback questionnaire (CALL16): submitting with nothing ticked keeps it open; ticking an
 * answer and submitting closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void submitNeedsATickedAnswerThenCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FeedbackDialog dialog = FeedbackDialog.newInstance(activity.getSupportFragmentManager());
        // Runs the queued fragment transaction, so the dialog is added and its binding exists
        // before the binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFeedbackBinding binding = dialog.getTypedBinding();

        binding.submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is selected yet, so the first submit leaves the dialog in place.
        assertTrue(dialog.isAdded());

        RecyclerView list = binding.recyclerView;
        FeedbackAdapter adapter = (FeedbackAdapter) list.getAdapter();
        // Creates and binds the holder for position 1 directly, with no layout pass, so its click
        // listener is attached to that row.
        RecyclerView.ViewHolder answer = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(answer, 1);
        answer.itemView.performClick();
        assertEquals(1, adapter.getSelectedItems().size());

        binding.submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the dismissal commit, after which the dialog is no longer added.
        assertFalse(dialog.isAdded());
    }
}
