/*
 * Shows an incoming-call screen with the caller's number, area and contact name, and lets the user
 * accept or reject the call. For type 0 it plays a video on a SurfaceView; for other types it
 * shows a GIF wallpaper. Accept and reject reach OnUserActionListener either by tapping the two
 * buttons (way 1) or by dragging an animated center button vertically (way 2) or horizontally (way
 * 3). setType and setVideoSource must come before the view is attached, because onAttachedToWindow
 * reads them to create the player. surfaceChanged then binds and starts playback, and detaching
 * releases the player. After each relayout the buttons' screen positions are captured, and the
 * drag logic compares against them.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.CommonUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.bumptech.glide.Glide;

import io.objectbox.Box;

import unnamed.AppContextHolder;
import unnamed.AdUtils;

public class CallView extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {

    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;
    private ImageView rejectButton;
    private ImageView acceptButton;
    /**
     * Draggable Lottie button used only in ways 2 and 3. It is the only view whose touches reach
     * onTouch.
     */
    private LottieAnimationView centerButton;
    /**
     * Plays the same animation as the center button but gets no touch listener. applyLayoutMode
     * rotates it 90 degrees in vertical mode.
     */
    private LottieAnimationView centerAnimView;
    private View buttonLayout;
    private OnUserActionListener userActionListener;
    private BaseVideoPlayer videoPlayer;
    private String videoSource;

    /**
     * 0 puts reject left and accept right, and dragging follows X. 1 puts reject above and accept
     * below, and dragging follows Y. Only applyLayoutMode assigns it.
     */
    private int layoutMode = 0;
    /**
     * Screen coordinates {x, y} filled by getLocationOnScreen in runnables that applyLayoutMode
     * posts. They stay {0, 0} until those runnables run, so an earlier drag compares against zero.
     */
    private int[] rejectButtonLocation = new int[2];
    private int[] acceptButtonLocation = new int[2];
    private int[] centerButtonLocation = new int[2];

    /**
     * 0 plays video on the surface; any other value shows a GIF in the wallpaper view. It is read
     * on attach and on surface callbacks.
     */
    private int callType = 0;
    /**
     * Only 1 lets onClick act on taps. 2 and 3 enable dragging, and any other value hides the
     * center button while taps are still ignored.
     */
    private int acceptRejectWay = 1;

    /**
     * Slack in pixels around the button positions, 24dp converted for the current display. For
     * example, at density 2.5 it is 60 px.
     */
    private int touchMargin = AdUtils.dp2px(getContext(), 24);
    /**
     * Raw X or raw Y of the finger at ACTION_DOWN, depending on layoutMode. MOVE offsets are
     * measured from it.
     */
    private float touchStartPosition = 0;

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View callView = LayoutInflater.from(getContext()).inflate(R.layout.call_view, null);
        addView(callView);

        surfaceView = (CallSurfaceView) findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);

        wallpaperView = (ImageView) findViewById(R.id.iv_wallpaper);
        contactNameView = (TextView) findViewById(R.id.tv_contact_name);
        phoneNumberView = (TextView) findViewById(R.id.tv_phone_number);
        phoneAreaView = (TextView) findViewById(R.id.tv_phone_area);
        rejectButton = (ImageView) findViewById(R.id.btn_reject);
        acceptButton = (ImageView) findViewById(R.id.btn_accept);
        centerButton = (LottieAnimationView) findViewById(R.id.btn_center_view);
        centerAnimView = (LottieAnimationView) findViewById(R.id.btn_center_anim);
        buttonLayout = findViewById(R.id.button_layout);

        centerButton.setRepeatCount(Animation.INFINITE);
        centerButton.setAnimation(R.raw.callcore_call_button);
        centerButton.setImageAssetsFolder(StringDecoder.decode(""));
        centerAnimView.setRepeatCount(Animation.INFINITE);
        centerAnimView.setAnimation(R.raw.callcore_call_button);
        centerAnimView.setImageAssetsFolder(StringDecoder.decode(""));

        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        centerButton.setOnTouchListener(this);

        rejectButton.post(new ViewInitRunnable(this));
    }


    // Slides the center button toward reject or accept; releasing past either button triggers that action.
    private void dragCenterButton(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                centerButton.setAlpha(0.5f);
                // Raw coordinates are screen-based, which matches the getLocationOnScreen values
                // the thresholds below compare against.
                touchStartPosition = (layoutMode == 0 ? event.getRawX() : event.getRawY());
                break;

            case MotionEvent.ACTION_MOVE:
                if(layoutMode == 0) {
                    float xOffset = event.getRawX() - touchStartPosition;
                    // Example with center x=500, reject x=100, accept x=900 and margin 60: an
                    // offset of +300 gives 800 < 840, so the button follows. At +400 it gives 900,
                    // so it clamps to (900-500)-60 = 340. At -470 it gives 30, which is not above
                    // 40, so it clamps to -340.
                    if(centerButtonLocation[0] + xOffset > rejectButtonLocation[0] - touchMargin && centerButtonLocation[0] + xOffset < acceptButtonLocation[0] - touchMargin) {
                        centerButton.setTranslationX(xOffset);
                    } else {
                        centerButton.setTranslationX(xOffset > 0 ? (acceptButtonLocation[0] - centerButtonLocation[0]) - touchMargin : -(acceptButtonLocation[0] - centerButtonLocation[0]) + touchMargin);
                    }
                } else {
                    float yOffset = event.getRawY() - touchStartPosition;
                    if(centerButtonLocation[1] + yOffset > rejectButtonLocation[1] - touchMargin && centerButtonLocation[1] + yOffset < acceptButtonLocation[1] - touchMargin) {
                        centerButton.setTranslationY(yOffset);
                    } else {
                        centerButton.setTranslationY(yOffset > 0 ? (acceptButtonLocation[1] - centerButtonLocation[1]) - touchMargin : -(acceptButtonLocation[1] - centerButtonLocation[1]) + touchMargin);
                    }
                }
                break;

            // The button snaps back and the decision uses the finger's raw position, not the
            // button's. With the same numbers, a release at 150 rejects, a release at 970 accepts,
            // and a release at 500 does nothing.
            case MotionEvent.ACTION_UP:
                centerButton.setAlpha(1f);

                if(layoutMode == 0) {
                    float xPosition = event.getRawX();
                    centerButton.setTranslationX(0);
                    if(xPosition <= rejectButtonLocation[0] + touchMargin) {
                        if (null != userActionListener) {
                            userActionListener.actionReject();
                        }
                    } else if(xPosition >= acceptButtonLocation[0] + touchMargin) {
                        if (null != userActionListener) {
                            userActionListener.actionAccept();
                        }
                    }
                } else {
                    float yPosition = event.getRawY();
                    centerButton.setTranslationY(0);
                    if(yPosition <= rejectButtonLocation[1] + touchMargin) {
                        if (null != userActionListener) {
                            userActionListener.actionReject();
                        }
                    } else if(yPosition >= acceptButtonLocation[1] + touchMargin) {
                        if (null != userActionListener) {
                            userActionListener.actionAccept();
                        }
                    }
                }
                break;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Rebuilds the constraints of both side buttons around btn_center_view and then re-reads all
     * three screen positions. When either button is null, nothing changes, not even layoutMode.
     */
    private void applyLayoutMode(int mode) {
        if(null != acceptButton && null != rejectButton) {
            layoutMode = mode;
            // Vertical: accept sits 10dp below the center view and reject 10dp above it, with
            // reject also pinned to the parent top.
            if(layoutMode == 1) {
                // New LayoutParams replace every earlier constraint, so constraints from the other
                // mode are never left over.
                ConstraintLayout.LayoutParams acceptButtonLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                acceptButtonLayoutParams.startToStart = R.id.btn_center_view;
                acceptButtonLayoutParams.topToBottom = R.id.btn_center_view;
                acceptButtonLayoutParams.topMargin = AdUtils.dp2px(getContext(), 10);
                acceptButtonLayoutParams.endToEnd = R.id.btn_center_view;
                acceptButton.setLayoutParams(acceptButtonLayoutParams);
                acceptButton.requestLayout();

                ConstraintLayout.LayoutParams rejectButtonLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                rejectButtonLayoutParams.startToStart = R.id.btn_center_view;
                rejectButtonLayoutParams.bottomToTop = R.id.btn_center_view;
                rejectButtonLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                rejectButtonLayoutParams.bottomMargin = AdUtils.dp2px(getContext(), 10);
                rejectButtonLayoutParams.topMargin = AdUtils.dp2px(getContext(), 20);
                rejectButtonLayoutParams.endToEnd = R.id.btn_center_view;
                rejectButton.setLayoutParams(rejectButtonLayoutParams);
                rejectButton.requestLayout();

                centerAnimView.setRotation(90);
            } else if(layoutMode == 0) {
                ConstraintLayout.LayoutParams acceptButtonLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                acceptButtonLayoutParams.topToTop = R.id.btn_center_view;
                acceptButtonLayoutParams.bottomToBottom = R.id.btn_center_view;
                acceptButtonLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                acceptButtonLayoutParams.rightMargin = AdUtils.dp2px(getContext(), 60);
                acceptButton.setLayoutParams(acceptButtonLayoutParams);
                acceptButton.requestLayout();

                ConstraintLayout.LayoutParams rejectButtonLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                rejectButtonLayoutParams.topToTop = R.id.btn_center_view;
                rejectButtonLayoutParams.bottomToBottom = R.id.btn_center_view;
                rejectButtonLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                rejectButtonLayoutParams.leftMargin = AdUtils.dp2px(getContext(), 60);
                rejectButton.setLayoutParams(rejectButtonLayoutParams);
                rejectButton.requestLayout();

                centerAnimView.setRotation(0);
            }
            // Positions are read in posted runnables because the new constraints only apply after
            // the next layout pass. Reading them immediately would return the old coordinates.
            acceptButton.post(() -> {
                acceptButton.getLocationOnScreen(acceptButtonLocation);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            rejectButton.post(() -> {
                rejectButton.getLocationOnScreen(rejectButtonLocation);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            });
            centerButton.post(() -> {
                centerButton.getLocationOnScreen(centerButtonLocation);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Lazily opened on first use by getSavedCustomCall and shared by all instances.
     */
    public static Box<CustomCallEntity> customCallBox;

    /**
     * Returns the first stored CustomCallEntity. When the box is empty, it builds a default with
     * way id 0, accept way 1, type 0 and the default button images. That default is not stored, so
     * every call on an empty box returns a fresh object.
     */
    public static CustomCallEntity getSavedCustomCall() {
        if (customCallBox == null) {
            customCallBox = ObjectBox.INSTANCE.getStore().boxFor(CustomCallEntity.class);
        }
        // The query sets no ordering, so when several entities are stored, the one returned
        // follows the box's own order.
        CustomCallEntity entity = customCallBox.query().build().findFirst();
        if (entity == null) {
            entity = new CustomCallEntity();
            entity.setWayId(0);
            entity.setAcceptWay(1);
            entity.setType(0);
            entity.setCenterRes(R.mipmap.ic_launcher);
            entity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            entity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return entity;
    }

    /**
     * Swaps the accept and reject button images, and does nothing if either view is missing.
     */
    public void setButtonImages(int acceptRes, int rejectRes) {
        if(null != rejectButton && null != acceptButton) {
            acceptButton.setImageResource(acceptRes);
            rejectButton.setImageResource(rejectRes);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Exposes the container holding the call buttons so callers can adjust it directly.
     */
    public View getButtonLayout() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return buttonLayout;
    }

    /**
     * Reports a show event through AdUtils on every attach. It then sets up either the video
     * player or the GIF background, depending on callType.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        AdUtils.reportShow(StringDecoder.decode(""), "");

        if(callType == 0) {
            surfaceView.setVisibility(VISIBLE);
            // A new player is made on each attach with the application context and released in
            // onDetachedFromWindow. Playback itself waits for surfaceChanged.
            IjkVideoPlayer player = new IjkVideoPlayer(AppContextHolder.getContext());
            videoPlayer = player;
            player.setVolume(1.0f, 1.0f);
            // Forwards each video size change to the surface view so it can resize itself to
            // match.
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> {
                surfaceView.onVideoSizeChanged(width, height);
            });
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // An empty or null videoSource falls back to the bundled default background.
            // DiskCacheStrategy.ALL caches the file on disk for later calls.
            Glide.with(getContext()).asGif()
                .load(TextUtils.isEmpty(videoSource) ? R.drawable.call_show_bg_default : videoSource)
                .fitCenter()
                .placeholder(CommonUtil.getDefaultPlaceholder())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(wallpaperView);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Taps act only in way 1: the listener is called first, then a click report goes through
     * AdUtils. The report is sent even when no listener is set. trackViewOnClick runs for every
     * click, whatever the way.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if(acceptRejectWay == 1) {
            int vId = v.getId();
            if(vId == R.id.btn_reject) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (null != userActionListener) {
                    userActionListener.actionReject();
                }
                AdUtils.reportClick(StringDecoder.decode(""),
                        StringDecoder.decode(""), "");
            } else if(vId == R.id.btn_accept) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (null != userActionListener) {
                    userActionListener.actionAccept();
                }
                AdUtils.reportClick(StringDecoder.decode(""),
                        StringDecoder.decode(""), "");
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Releases the player created on attach. The field keeps the released instance until the next
     * attach replaces it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        if(null != videoPlayer) {
            videoPlayer.release();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The constructor registers this listener only on the center button. The reject and accept
     * branches fire on any event type and return false, so the normal click handling still
     * follows.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if(id == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (null != userActionListener) {
                userActionListener.actionReject();
            }
            AdUtils.reportClick(StringDecoder.decode(""),
                    StringDecoder.decode(""), "");
            return false;
        }
        if(id == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (null != userActionListener) {
                userActionListener.actionAccept();
            }
            AdUtils.reportClick(StringDecoder.decode(""),
                    StringDecoder.decode(""), "");
            return false;
        }
        // Returning true claims the whole gesture, so the MOVE and UP events that drive
        // dragCenterButton keep arriving.
        if(id == R.id.btn_center_view) {
            dragCenterButton(event);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Passes the current videoSource to the player again before every start, so a source changed
     * in between is picked up. It does nothing for non-video types or before attach.
     */
    public void startVideo() {
        if(null != videoPlayer) {
            videoPlayer.setVideoSource(videoSource);
            videoPlayer.playVideo();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the way and shows or hides the center animations to match, then places the buttons.
     * Way 2 uses the vertical layout; every other way uses the horizontal one.
     */
    public void setAcceptAndRejectWay(int acceptRejectWay) {
        this.acceptRejectWay = acceptRejectWay;

        if(acceptRejectWay == 2) {
            if(null != centerButton) {
                centerButton.setVisibility(VISIBLE);
                centerButton.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }
            applyLayoutMode(1);
        } else if(acceptRejectWay == 3) {
            if(null != centerButton) {
                centerButton.setVisibility(VISIBLE);
                centerButton.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }
            applyLayoutMode(0);
        } else {
            if (null != centerButton) {
                // INVISIBLE rather than GONE keeps the center view's size in layout, and both side
                // buttons are constrained to it.
                centerButton.setVisibility(INVISIBLE);
                centerButton.cancelAnimation();
                centerAnimView.setVisibility(INVISIBLE);
                centerAnimView.cancelAnimation();
            }
            applyLayoutMode(0);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setOnUserActionListener(OnUserActionListener userActionListener) {
        this.userActionListener = userActionListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Shows the number at once, with null or empty becoming "". Area text comes later through a
     * callback. The contact name is looked up synchronously when the contacts permission is
     * granted.
     */
    @SuppressLint("")
    public void setPhoneNumber(String number) {
        String contactName = StringDecoder.decode("");
        if(StringUtils.isEmpty(number)) {
            number = "";
        }
        phoneNumberView.setText(number);

        // The area view is shown only when the lookup yields a non-empty province or city.
        // Otherwise its visibility is left unchanged.
        SystemUtil.getPhoneNumberInfo(getContext(), number, numberInfo -> {
            PhoneNumberInfo numberInfo1 = numberInfo;
            if(null != numberInfo1 && (!TextUtils.isEmpty(numberInfo1.getProvince()) || !TextUtils.isEmpty(numberInfo1.getCity()))) {
                phoneAreaView.setVisibility(VISIBLE);
                phoneAreaView.setText(numberInfo1.getProvince() + " " + numberInfo1.getCity());
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });

        // Scans every phone row and takes the first whose stored number, with spaces removed,
        // equals the incoming number exactly. For example, "555 0100" matches "5550100", but other
        // separators or prefixes are kept and block a match.
        if(ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = { StringDecoder.decode(""), StringDecoder.decode("") };
            ContentResolver contentResolver = getContext().getContentResolver();
            if(null != contentResolver) {
                Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
                while (null != cursor && cursor.moveToNext()) {
                    String cNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (!TextUtils.isEmpty(cNumber) && TextUtils.equals(number, cNumber.replace(" ", ""))) {
                        contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        break;
                    }
                }
                // Closes the cursor after the loop, whether it stopped at a match or ran to the
                // end.
                if (null != cursor && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        contactNameView.setText(contactName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Must be called before the view is attached, because onAttachedToWindow decides between video
     * and GIF from this value.
     */
    public void setType(int type) {
        callType = type;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Read by startVideo for the player and by onAttachedToWindow for the GIF, so it should be set
     * before attach.
     */
    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * For video, every surface change resets the player, binds it to the new holder and starts
     * playback from the beginning. This relies on onAttachedToWindow having created the player for
     * type 0.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        if(callType == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);

            startVideo();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Nothing starts here, because SurfaceHolder always follows creation with surfaceChanged,
     * which starts playback.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only stops playback while the surface is gone. Releasing the player is left to
     * onDetachedFromWindow.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        if(callType == 0 && videoPlayer != null) {
            videoPlayer.stopVideo();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Receives accept and reject from taps in way 1 and from drag releases in ways 2 and 3.
     */
    public interface OnUserActionListener {
        void actionAccept();
        void actionReject();
    }
}
