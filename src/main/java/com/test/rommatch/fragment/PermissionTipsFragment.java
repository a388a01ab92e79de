/*
 * Tips screen with two buttons: one asks the host PermissionListActivity to refresh its list, and
 * the other closes the host activity. The fragment keeps no state of its own; it only inflates the
 * layout and wires the two click listeners.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

public class PermissionTipsFragment extends Fragment {
    /**
     * Argument keys, decoded when the class loads.
     */
    private static final String ARG_FIRST_KEY = StringDecoder.decode("QVFLWF4H");
    private static final String ARG_SECOND_KEY = StringDecoder.decode("QVFLWF4E");

    public static PermissionTipsFragment newInstance(String s, String s1) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FIRST_KEY, null);
        args.putString(ARG_SECOND_KEY, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_FIRST_KEY);
            getArguments().getString(ARG_SECOND_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        // Clicks are ignored once the fragment is detached, since getActivity() is then null; the
        // cast requires the host to be a PermissionListActivity.
        rootView.findViewById(R.id.start_permission_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null){
                    ((PermissionListActivity)getActivity()).refreshList();
                }
            }
        });
        // Finishes the whole host activity, not just this fragment.
        rootView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null){
                    getActivity().finish();
                }
            }
        });
        return rootView;
    }
}
