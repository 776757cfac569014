/*
 * Holds the string event IDs that the ad listeners pass to MobclickAgent.onEvent, grouped by the
 * CSJ or YLH part of their names and by ad format (interaction, reward, full-screen, banner), plus
 * two hide events. Each field is a compile-time string constant, so Java inlines the value into
 * every class that uses it. The value, not the field name, is what reaches the analytics call:
 * renaming a field changes nothing that is reported, while editing a value reports the event under
 * a new ID. The listeners in this package take their IDs from the BANNER_CSJ download,
 * LOAD_BANNER_YLH, LOAD_INTERACTION_YLH and INTERACTION_YLH_VIDEO constants.
 */
package com.dalraria.plane.ad;

public class EventConstant {

    /**
     * Interaction group with CSJ in the name, covering the load request and its result, the render
     * result, show, click, four app-download stages and dismissal. Its download IDs match the
     * BANNER_CSJ download IDs except for the prefix, so each ad format reports download progress
     * under its own event.
     */
    public static final String LOAD_INTERACTION_CSJ = "load_interaction_csj";//穿山甲全屏广告去加载
    public static final String LOAD_INTERACTION_CSJ_SUCCESS = "load_interaction_csj_success";//穿山甲全屏广告加载成功
    public static final String LOAD_INTERACTION_CSJ_ERROR = "load_interaction_csj_error";//穿山甲全屏广告加载失败
    public static final String INTERACTION_CSJ_RENDER_SUCCESS = "interaction_csj_render_success";//穿山甲全屏视频API渲染成功
    public static final String INTERACTION_CSJ_RENDER_FAIL = "interaction_csj_render_fail";//穿山甲全屏视频API渲染失败
    public static final String INTERACTION_CSJ_SHOW = "interaction_csj_show";//穿山甲全屏视频API广告显示
    public static final String INTERACTION_CSJ_CLICK = "interaction_csj_click";//穿山甲全屏视频API广告点击
    public static final String INTERACTION_CSJ_DOWNLOAD_ACTIVE = "interaction_csj_download_active";//点击开始下载
    public static final String INTERACTION_CSJ_DOWNLOAD_FINISH = "interaction_csj_download_finish";//下载完成
    public static final String INTERACTION_CSJ_DOWNLOAD_FAIL = "interaction_csj_download_fail";//下载失败
    public static final String INTERACTION_CSJ_DOWNLOAD_INSTALL = "interaction_csj_download_install";//安装
    public static final String INTERACTION_CSJ_DISMISS = "interaction_csj_dismiss";//穿山甲全屏视频API广告被用户关闭

    /**
     * Interaction group with YLH in the name. TencentInterstitialADListener logs the RECEIVE,
     * CACHE, ON_AD, AD_OPEN, AD_EXPOSURE, AD_CLICK, LEFT_APPLICATION and AD_CLOSE IDs. The load_
     * prefix is part of every one of these values, including the click and close stages, so
     * queries must match the exact string.
     */
    public static final String LOAD_INTERACTION_YLH = "load_interaction_ylh";//优量汇插屏广告去加载
    /**
     * Logged from onNoAD; when an AdError is present, its numeric code is sent as the event's
     * label string, so an error code of 42 arrives as "42".
     */
    public static final String LOAD_INTERACTION_YLH_ON_AD = "load_interaction_ylh_on_ad";//优量汇插屏广告请求广告失败
    public static final String LOAD_INTERACTION_YLH_RECEIVE = "load_interaction_ylh_receive";//优量汇插屏广告请求广告成功
    public static final String LOAD_INTERACTION_YLH_CACHE = "load_interaction_ylh_cache";//优量汇插屏广告视频资源缓存完成
    public static final String LOAD_INTERACTION_YLH_AD_OPEN = "load_interaction_ylh_ad_open";//优量汇插屏广告展开
    public static final String LOAD_INTERACTION_YLH_AD_EXPOSURE = "load_interaction_ylh_ad_exposure";//优量汇插屏广告显示
    public static final String LOAD_INTERACTION_YLH_AD_CLICK = "load_interaction_ylh_ad_click";//优量汇插屏广告点击
    public static final String LOAD_INTERACTION_YLH_AD_CLOSE = "load_interaction_ylh_ad_close";//优量汇插屏广告关闭
    /**
     * These INTERACTION_YLH_VIDEO values carry no load_ prefix. TencentInterstitialMediaADListener
     * logs them only for video interstitials, and the error event gets the error code as its label
     * when an AdError is given.
     */
    public static final String INTERACTION_YLH_VIDEO_ERROR = "interaction_ylh_video_error";//优量汇插屏视频资源缓存失败
    public static final String INTERACTION_YLH_VIDEO_PAGE_OPEN = "interaction_ylh_video_page_open";//优量汇插屏视频详情页展开
    public static final String INTERACTION_YLH_VIDEO_PAGE_CLOSE = "interaction_ylh_video_page_close";//优量汇插屏视频详情页关闭
    public static final String INTERACTION_YLH_VIDEO_START = "interaction_ylh_video_start";//优量汇插屏视频广告开始
    public static final String INTERACTION_YLH_VIDEO_COMPLETE = "interaction_ylh_video_complete";//优量汇插屏视频播放结束
    public static final String LOAD_INTERACTION_YLH_LEFT_APPLICATION = "load_interaction_ylh_left_application";//优量汇插屏广告点击离开应用

    /**
     * Reward group with CSJ in the name: the load request and three outcomes, then completion,
     * reward verification, video error, close, skip, in-video click, show and five download
     * stages. The download pause ID has no counterpart in the banner or interaction CSJ groups.
     */
    public static final String LOAD_REWARD_CSJ = "load_reward_csj";//穿山甲激励视频去加载
    public static final String LOAD_REWARD_CSJ_ERROR = "load_reward_csj_error";//穿山甲激励视频加载错误
    public static final String LOAD_REWARD_CSJ_LOADED = "load_reward_csj_loaded";//穿山甲激励视频加载成功
    public static final String LOAD_REWARD_CSJ_CACHED = "load_reward_csj_cached";//穿山甲激励视频缓存就绪
    public static final String REWARD_CSJ_AD_COMPLETE = "reward_csj_ad_complete";//穿山甲激励视频播放完成
    public static final String REWARD_CSJ_AD_REWARD_VERIFY = "reward_csj_ad_reward_verify";//穿山甲激励视频可以进行奖励发放
    public static final String REWARD_CSJ_AD_VIDEO_ERROR = "reward_csj_ad_video_error";//穿山甲激励视频播放出错
    public static final String REWARD_CSJ_AD_CLOSE = "reward_csj_ad_close";//穿山甲激励视频执行关闭
    public static final String REWARD_CSJ_AD_SKIP_VIDEO = "reward_csj_ad_skip_video";//穿山甲激励视频跳过
    public static final String REWARD_CSJ_VIDEO_BAR_CLICK = "reward_csj_video_bar_click";//穿山甲激励视频视频内点击
    public static final String REWARD_CSJ_SHOW = "reward_csj_show";//穿山甲激励视频显示
    public static final String REWARD_CSJ_DOWNLOAD_ACTIVE = "reward_csj_download_active";//穿山甲激励视频点击下载apk
    public static final String REWARD_CSJ_DOWNLOAD_FINISH = "reward_csj_download_finish";//穿山甲激励视频下载完成
    public static final String REWARD_CSJ_DOWNLOAD_FAIL = "reward_csj_download_fail";//穿山甲激励视频下载失败
    public static final String REWARD_CSJ_DOWNLOAD_INSTALL = "reward_csj_download_install";//穿山甲激励视频安装完成
    public static final String REWARD_CSJ_DOWNLOAD_PAUSE = "reward_csj_download_pause";//穿山甲激励视频下载暂停

    /**
     * Reward group with YLH in the name, covering load, the ECPM report, errors, cache, show,
     * expose, play error, close, click, reward and completion. Unlike the interaction and banner
     * YLH groups, only its first ID carries the load_ prefix.
     */
    public static final String LOAD_REWARD_YLH = "load_reward_ylh";//优量汇激励视频去加载
    public static final String REWARD_YLH_ECPM_INFO = "reward_ylh_ecpm_info";//优量汇激励视频广告ECPM
    public static final String REWARD_YLH_AD_ERROR = "reward_ylh_ad_error";//优量汇激励视频广告过程错误
    public static final String REWARD_YLH_LOADED = "reward_ylh_loaded";//优量汇激励视频广告成功
    public static final String REWARD_YLH_CACHE = "reward_ylh_cache";//优量汇激励视频广告缓存
    public static final String REWARD_YLH_AD_SHOW = "reward_ylh_ad_show";//优量汇激励视频广告显示
    public static final String REWARD_YLH_AD_EXPOSE = "reward_ylh_ad_expose";//优量汇激励视频广告曝光
    public static final String REWARD_YLH_AD_PLAY_ERROR = "reward_ylh_ad_play_error";//优量汇激励视频广告播放错误
    public static final String REWARD_YLH_AD_CLOSE = "reward_ylh_ad_close";//优量汇激励视频广告关闭
    public static final String REWARD_YLH_AD_CLICK = "reward_ylh_ad_click";//优量汇激励视频广告点击
    public static final String REWARD_YLH_AD_REWARD = "reward_ylh_ad_reward";//优量汇激励视频广告验证
    public static final String REWARD_YLH_AD_COMPLETE = "reward_ylh_ad_complete";//优量汇激励视频广告完成

    /**
     * Full-screen group with CSJ in the name. It follows the CSJ reward group stage for stage,
     * including download pause, but has no reward-verify or video-error ID.
     */
    public static final String LOAD_FULLSCREEN_CSJ = "load_fullscreen_csj";//穿山甲全屏视频去加载
    public static final String LOAD_FULLSCREEN_CSJ_ERROR = "load_fullscreen_csj_error";//穿山甲全屏视频加载失败
    public static final String LOAD_FULLSCREEN_CSJ_LOADED = "load_fullscreen_csj_loaded";//穿山甲全屏视频加载成功
    public static final String LOAD_FULLSCREEN_CSJ_CACHE = "load_fullscreen_csj_cache";//穿山甲全屏视频缓存就绪
    public static final String FULLSCREEN_CSJ_SHOW = "fullscreen_csj_show";//穿山甲全屏视频显示
    public static final String FULLSCREEN_CSJ_DOWNLOAD_ACTIVE = "fullscreen_csj_download_active";//穿山甲全屏视频点击下载apk
    public static final String FULLSCREEN_CSJ_DOWNLOAD_FINISH = "fullscreen_csj_download_finish";//穿山甲全屏视频下载完成
    public static final String FULLSCREEN_CSJ_DOWNLOAD_FAIL = "fullscreen_csj_download_fail";//穿山甲全屏视频下载失败
    public static final String FULLSCREEN_CSJ_DOWNLOAD_INSTALL = "fullscreen_csj_download_install";//穿山甲全屏视频安装完成
    public static final String FULLSCREEN_CSJ_DOWNLOAD_PAUSE = "fullscreen_csj_download_pause";//穿山甲全屏视频下载暂停
    public static final String FULLSCREEN_CSJ_BAR_CLICK = "fullscreen_csj_bar_click";//穿山甲全屏视频视频内点击
    public static final String FULLSCREEN_CSJ_COMPLETE = "fullscreen_csj_complete";//穿山甲全屏视频播放完成
    public static final String FULLSCREEN_CSJ_AD_CLOSE = "fullscreen_csj_ad_close";//穿山甲全屏视频执行关闭
    public static final String FULLSCREEN_CSJ_SKIP_VIDEO = "fullscreen_csj_skip_video";//穿山甲全屏视频跳过

    /**
     * Full-screen group with YLH in the name, covering request result, leaving the app, overlay,
     * cache, exposure, click, close, detail-page open and close, and video start, error and
     * completion. Only LOAD_FULLSCREEN_YLH has the load_ prefix.
     */
    public static final String LOAD_FULLSCREEN_YLH = "load_fullscreen_ylh";//优量汇全屏广告去加载
    public static final String FULLSCREEN_YLH_AD_RECEIVE = "fullscreen_ylh_ad_receive";//优量汇全屏广告广告请求成功
    public static final String FULLSCREEN_YLH_NO_AD = "fullscreen_ylh_no_ad";//优量汇全屏广告广告请求失败
    public static final String FULLSCREEN_YLH_LEFT_APPLICATION = "fullscreen_ylh_left_application";//优量汇全屏广告广告点击跳转离开应用
    public static final String FULLSCREEN_YLH_AD_OPEN = "fullscreen_ylh_ad_open";//优量汇全屏广告广告浮层展开
    public static final String FULLSCREEN_YLH_AD_CACHE = "fullscreen_ylh_ad_cache";//优量汇全屏广告广告缓存成功
    public static final String FULLSCREEN_YLH_AD_EXPOSURE = "fullscreen_ylh_ad_exposure";//优量汇全屏广告广告展现
    public static final String FULLSCREEN_YLH_AD_CLICK = "fullscreen_ylh_ad_click";//优量汇全屏广告广告点击
    public static final String FULLSCREEN_YLH_AD_CLOSE = "fullscreen_ylh_ad_close";//优量汇全屏广告广告关闭
    public static final String FULLSCREEN_YLH_VIDEO_PAGE_OPEN = "fullscreen_ylh_video_page_open";//优量汇全屏广告广告视频详情页展开
    public static final String FULLSCREEN_YLH_VIDEO_PAGE_CLOSE = "fullscreen_ylh_video_page_close";//优量汇全屏广告广告视频详情页关闭
    public static final String FULLSCREEN_YLH_VIDEO_PLAY_START = "fullscreen_ylh_video_play_start";//优量汇全屏广告广告开始播放
    public static final String FULLSCREEN_YLH_VIDEO_PLAY_ERROR = "fullscreen_ylh_video_play_error";//优量汇全屏广告播放失败
    public static final String FULLSCREEN_YLH_VIDEO_PLAY_COMPLETE = "fullscreen_ylh_video_play_complete";//优量汇全屏广告播放完成

    /**
     * Banner group with CSJ in the name. BannerDownloadListener logs the four download IDs here,
     * one on each matching TTAppDownloadListener callback, and the other IDs are not used by the
     * listeners in this package.
     */
    public static final String LOAD_BANNER_CSJ = "load_banner_csj";//穿山甲Banner广告去加载
    public static final String LOAD_BANNER_CSJ_SUCCESS = "load_banner_csj_success";//穿山甲Banner广告加载成功
    public static final String LOAD_BANNER_CSJ_ERROR = "load_banner_csj_error";//穿山甲Banner广告加载失败
    public static final String BANNER_CSJ_RENDER_SUCCESS = "banner_csj_render_success";//穿山甲Banner广告API渲染成功
    public static final String BANNER_CSJ_RENDER_FAIL = "banner_csj_render_fail";//穿山甲Banner广告API渲染失败
    public static final String BANNER_CSJ_SHOW = "banner_csj_show";//穿山甲Banner广告API广告显示
    public static final String BANNER_CSJ_CLICK = "banner_csj_click";//穿山甲Banner广告API广告点击
    public static final String BANNER_CSJ_DOWNLOAD_ACTIVE = "banner_csj_download_active";//点击开始下载
    public static final String BANNER_CSJ_DOWNLOAD_FINISH = "banner_csj_download_finish";//下载完成
    public static final String BANNER_CSJ_DOWNLOAD_FAIL = "banner_csj_download_fail";//下载失败
    public static final String BANNER_CSJ_DOWNLOAD_INSTALL = "banner_csj_download_install";//安装完成
    public static final String BANNER_CSJ_DISLIKE_SELECT = "banner_csj_dislike_select";//用户选择不喜欢原因后，移除广告展示
    public static final String BANNER_CSJ_DISLIKE_CANCEL = "banner_csj_dislike_cancel";//点击取消
    public static final String BANNER_CSJ_ADD_VIEW = "banner_csj_add_view";//广告填充成功后，将广告view添加到容器中，展示广告

    /**
     * Banner group with YLH in the name. TencentBannerADListener logs each LOAD_BANNER_YLH ID from
     * one UnifiedBannerADListener callback, and adds the error code as a label to
     * LOAD_BANNER_YLH_NO_AD when an AdError is given. BANNER_YLH_ADD_VIEW drops the load_ prefix.
     */
    public static final String LOAD_BANNER_YLH = "load_banner_ylh";//优量汇Banner广告去加载
    public static final String LOAD_BANNER_YLH_NO_AD = "load_banner_ylh_no_ad";//优量汇Banner广告广告请求失败
    public static final String LOAD_BANNER_YLH_RECEIVE = "load_banner_ylh_receive";//优量汇Banner广告广告请求成功
    public static final String LOAD_BANNER_YLH_EXPOSURE = "load_banner_ylh_exposure";//优量汇Banner广告广告曝光
    public static final String LOAD_BANNER_YLH_AD_CLOSE = "load_banner_ylh_ad_close";//优量汇Banner广告广告关闭
    public static final String LOAD_BANNER_YLH_AD_CLICK = "load_banner_ylh_ad_click";//优量汇Banner广告广告点击
    public static final String LOAD_BANNER_YLH_LEFT_APPLICATION = "load_banner_ylh_left_application";//优量汇Banner广告广告点击离开应用
    public static final String LOAD_BANNER_YLH_OPEN_OVERLAY = "load_banner_ylh_open_overlay";//优量汇Banner广告广告点击展开大图
    public static final String LOAD_BANNER_YLH_CLOSE_OVERLAY = "load_banner_ylh_close_overlay";//优量汇Banner广告广告关闭大图页面
    public static final String BANNER_YLH_ADD_VIEW = "banner_ylh_add_view";//优量汇Banner广告view添加到容器中

    /**
     * One hide event for each network; no listener callback in this package logs either of them.
     */
    public static final String HIDE_CSJ_BANNER = "hide_csj_banner";//隐藏穿山甲BANNER
    public static final String HIDE_YLH_BANNER = "hide_ylh_banner";//隐藏优量汇BANNER

}
