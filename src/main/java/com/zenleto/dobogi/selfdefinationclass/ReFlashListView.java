/*
 * A ListView with pull-to-refresh at the top and load-more at the bottom. A header inflated above
 * the rows is hidden by a top padding of minus its own height. Touch events drive a small state
 * machine (NONE, PULL, RELESE, REFLASHING) whose moves grow that padding so the header slides into
 * view, and reflashViewByState redraws the header for each state. Releasing past the threshold
 * calls onReflash, and reflashComplete hides the header again. Apart from that, onScroll calls
 * onLoadMore when the last row shows, at most once until loadComplete re-arms it.
 */
package com.zenleto.dobogi.selfdefinationclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReFlashListView extends ListView implements AbsListView.OnScrollListener {

    private ImageView arrow;
    /**
     * Starts at LOAD_OK, so the first time the last row is visible onLoadMore fires; it is then
     * LOADING until loadComplete runs.
     */
    private int load_State = 1;
    /**
     * Header states are kept in state, which starts at NONE as an int field default. LOADING and
     * LOAD_OK form a separate pair for load_State, and LOADING shares the value 0 with NONE.
     */
    final int NONE = 0;
    final int PULL = 1;
    final int RELESE = 2;
    final int REFLASHING = 3;
    final int LOADING = 0;
    final int LOAD_OK = 1;
    int state;
    View header;
    View footer;

    /**
     * True only while a drag began with the first row showing; onMove ignores moves otherwise.
     */
    boolean isRemark;

    /**
     * Y of the ACTION_DOWN in view pixels, from which the pull distance is measured.
     */
    int startY;

    /**
     * Last value from onScrollStateChanged; onMove only enters RELESE while it is
     * SCROLL_STATE_TOUCH_SCROLL.
     */
    int scrollState;
    int headerHeight;
    int footerHeight;
    /**
     * First visible position from onScroll; 0 means the header row is at the top, which arms a
     * pull.
     */
    int firstVisibleItem;

    IReflashListener iReflashListener;


    public ReFlashListView(Context context) { //java代码创建对象
        super(context);
        initView(context);
    }

    public ReFlashListView(Context context, AttributeSet attrs) { //将定制组件添加到XML布局文件中
        super(context, attrs);
        initView(context);
    }

    public ReFlashListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Both views are measured before any layout pass so their heights are known at once. The list
     * registers itself as its own scroll listener, so another setOnScrollListener call would
     * replace it and stop onScroll here.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.header_layout, null);

        footer = inflater.inflate(R.layout.footer_layout, null);

        measureView(header);

        measureView(footer);

        headerHeight = header.getMeasuredHeight();
        footerHeight = footer.getMeasuredHeight();

        setTopPadding(-headerHeight);

        setFootPadding(footerHeight);

        this.addHeaderView(header);
        this.addFooterView(footer);

        this.setOnScrollListener(this);

    }

    /**
     * Measures a view that has no parent yet: the width spec comes from getChildMeasureSpec with
     * zero size and padding, and the height is EXACTLY for a positive layout height, else
     * UNSPECIFIED, so a wrap_content view reports its natural height.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);

        int height;
        int tempHeight = lp.height;

        if (tempHeight > 0) {
            height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);

    }

    private void setTopPadding(int topPadding) {
        header.setPadding(header.getPaddingLeft(),
                topPadding,
                header.getPaddingRight(),
                header.getPaddingBottom());
        header.invalidate();
    }

    private void setFootPadding(int footPadding) {
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), footPadding);
        footer.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The event is always passed on to ListView afterwards, so normal scrolling still works
        // during a pull.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (firstVisibleItem == 0) {
                    isRemark = true;
                    startY = (int) ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(ev);
                break;
            case MotionEvent.ACTION_UP:
                // Releasing in RELESE starts the refresh; releasing in PULL snaps the header back
                // hidden; in other states the release changes nothing here.
                if (state == RELESE) {
                    //touch UP
                    state = REFLASHING;
                    reflashViewByState();
                    iReflashListener.onReflash();
                } else if (state == PULL) {
                    state = NONE;
                    isRemark = false;
                    reflashViewByState();
                }

                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * The padding grows with the square root of the drag, which damps the pull: a 100 px drag with
     * a 60 px header gives sqrt(10000) - 60 = 40 px of padding.
     */
    private void onMove(MotionEvent ev) {
        if (!isRemark) {
            return;
        }
        int tempY = (int) ev.getY();
        int space = tempY - startY;
        int topPadding = (int) Math.sqrt(space * 100) - headerHeight;
        switch (state) {
            case NONE:
                if (space > 0) {
                    state = PULL;
                    reflashViewByState();
                }
                break;
            case PULL:
                setTopPadding(topPadding);
                // Ready to release once dragged 50 px beyond the header height; going back to PULL
                // needs a drop below height + 30, so small jitters at the edge do not flip the
                // state.
                if (space > headerHeight + 50 && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    state = RELESE;
                    reflashViewByState();
                    //switch state
                }
                break;
            case RELESE:
                setTopPadding(topPadding);
                if (space < headerHeight + 30) {
                    state = PULL;
                    reflashViewByState();
                } else if (space <= 0) {
                    state = 8;
                    isRemark = false;
                    reflashViewByState();
                }

                break;
        }
    }

    /**
     * Views are looked up on each call. RELESE plays a 500 ms half turn of the arrow about its
     * centre and keeps it there; the other states clear it. REFLASHING pins the header at 30 px
     * top padding with the spinner shown until reflashComplete.
     */
    private void reflashViewByState() {
        TextView tip = header.findViewById(R.id.tip);
        arrow = header.findViewById(R.id.arrow);
        ProgressBar progress = header.findViewById(R.id.progress);

        RotateAnimation anim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        switch (state) {
            case NONE:
                arrow.clearAnimation();
                setTopPadding(-headerHeight);
                break;
            case PULL:
                arrow.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                tip.setText("下拉刷新...");
                arrow.clearAnimation();
                break;
            case RELESE:
                arrow.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                tip.setText("释放刷新...");
                arrow.clearAnimation();
                arrow.setAnimation(anim);
                break;
            case REFLASHING:
                setTopPadding(30);
                arrow.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                tip.setText("正在加载...");
                arrow.clearAnimation();
                break;
        }
    }


    /**
     * Called by the owner when its refresh is done: hides the header and stamps the time as HH:mm
     * in the default time zone.
     */
    public void reflashComplete() {
        state = NONE;
        isRemark = false;
        reflashViewByState();
        TextView lastupdatetime = header.findViewById(R.id.last_update_time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);
        lastupdatetime.setText("上次更新: " + time);

    }

    /**
     * Re-arms onLoadMore; if the owner never calls it, reaching the end does not load again.
     */
    public void loadComplete() {
        load_State = LOAD_OK;
    }

    /**
     * Must be set before the user reaches the end or releases a pull, since both paths call the
     * listener without a null check.
     */
    public void setInterface(IReflashListener iReflashListener) {
        this.iReflashListener = iReflashListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        //0 SCROLL_STATE_IDLE  1 SCROLL_STATE_TOUCH_SCROLL  2 SCROLL_STATE_FLING  even not touch, it had some move distance
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        this.firstVisibleItem = firstVisibleItem;
        // visibleItemCount is 0 before any rows are laid out, which keeps a load from firing then.
        // totalItemCount counts the header and footer, so the last position is the footer row.
        if (visibleItemCount != 0) { //empty case
            if (getLastVisiblePosition() == totalItemCount - 1) {//from 0
                if (load_State != LOADING) {
                    load_State = LOADING;
                    iReflashListener.onLoadMore();
                }
            }
        }
    }

    public interface IReflashListener {

        void onReflash();

        void onLoadMore();
    }

}
