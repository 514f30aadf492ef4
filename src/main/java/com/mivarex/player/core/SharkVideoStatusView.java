/*
 * Shows a playback status overlay that is hidden until one of its show methods runs. It has three
 * panels: an error text, an end panel with replay and optional share, and a network panel with a
 * hint and an action text. playError, playEnd, playNoNet and playFlow each set all three panels,
 * so exactly one is visible afterwards. Button clicks go to a VideoStatusListener if one is set,
 * and clicks with no listener are ignored.
 */
package com.mivarex.player.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarex.player.R;

/**
 * 视频播放结束时显示的控件.
 */
public class SharkVideoStatusView extends RelativeLayout implements View.OnClickListener {

  /** 网络不给力时提示信息.开关流量,重新尝试.*/
  private RelativeLayout mRlNetStatus;
  private TextView mTvPlayError;
  /**
   * May be null; every click path checks it before calling it.
   */
  private VideoStatusListener iPlayListener;
  private TextView mTvHint, mTvHintDeal;
  private LinearLayout mLlPlayEnd;
  private RelativeLayout mLlShare;

  public SharkVideoStatusView(Context context) {
    super(context);
    init(context);
  }

  public SharkVideoStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * Only replay and share are routed to onClick here. The action text gets its listener later,
   * from playNoNet or playFlow.
   */
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.vod_status, this);
    mRlNetStatus = findViewById(R.id.rl_play_net_status);
    mTvHint = findViewById(R.id.tv_play_hint);
    mTvHintDeal = findViewById(R.id.tv_play_operator_hint);
    mLlShare = findViewById(R.id.ll_play_share);
    mLlPlayEnd = findViewById(R.id.ll_play_end);
    mTvPlayError = findViewById(R.id.tv_play_error);
    mLlShare.setOnClickListener(this);
    findViewById(R.id.ll_play_replay).setOnClickListener(this);
    setVisibility(GONE);
  }

  public void setiPlayListener(VideoStatusListener iPlayListener) {
    this.iPlayListener = iPlayListener;
  }

  @Override public void onClick(View v) {
    // The field is read once into a local, so the null check and the call see the same listener.
    VideoStatusListener iPlayListener = this.iPlayListener;
    int id = v.getId();
    if (id == R.id.ll_play_replay) {
      if (iPlayListener != null) iPlayListener.clickReplay();
    } else if (id == R.id.ll_play_share) {
      if (iPlayListener != null) iPlayListener.clickShare();
    }
  }

  /**
   * Unlike the private init(Context), this only hides the whole overlay and leaves the panels as
   * they were.
   */
  public void init() {
    setVisibility(GONE);
  }

  public void playError() {
    setVisibility(VISIBLE);
    mTvPlayError.setVisibility(VISIBLE);
    mLlPlayEnd.setVisibility(GONE);
    mRlNetStatus.setVisibility(GONE);
  }

  public void playEnd(boolean share) {
    setVisibility(VISIBLE);
    mTvPlayError.setVisibility(GONE);
    mLlPlayEnd.setVisibility(VISIBLE);
    mRlNetStatus.setVisibility(GONE);
    mLlShare.setVisibility(share ? VISIBLE : GONE);
  }

  public void playNoNet() {
    setVisibility(VISIBLE);
    mTvPlayError.setVisibility(GONE);
    mLlPlayEnd.setVisibility(GONE);
    mRlNetStatus.setVisibility(VISIBLE);
    mTvHint.setText(getResources().getString(R.string.player_not_net));
    mTvHintDeal.setText("点击重试");
    // The action text's listener is replaced on every call, so whichever of playNoNet or playFlow
    // ran last decides whether a tap retries or starts playback on mobile data.
    mTvHintDeal.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (iPlayListener != null){
          iPlayListener.clickRetry();
        }
      }
    });
  }

  public void playFlow() {
    setVisibility(VISIBLE);
    mTvPlayError.setVisibility(GONE);
    mLlPlayEnd.setVisibility(GONE);
    mRlNetStatus.setVisibility(VISIBLE);
    mTvHint.setText(getResources().getString(R.string.player_flow_hint));
    mTvHintDeal.setText("流量观看");
    mTvHintDeal.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (iPlayListener != null){
          iPlayListener.clickFlowPlay();
        }
      }
    });
  }
}
