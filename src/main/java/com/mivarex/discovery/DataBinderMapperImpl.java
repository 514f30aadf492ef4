/*
 * Maps Android layout resources to the binding classes of this module for the androidx data
 * binding library, and answers the library's reverse lookups from tag strings and binding-adapter
 * ids. A caller passes a layout resource id and an inflated root view to getDataBinder. The method
 * turns the resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root view's tag against the exact tag string expected for that layout, or for each of
 * its orientation or API-level variants. When the tag matches, the view is wrapped in a new
 * binding; otherwise an exception is thrown. The two nested lookup classes build their tables
 * once, on first use, and getLayoutId and convertBrIdToString only read them. collectDependencies
 * adds more mappers that the library can also consult.
 */
package com.mivarex.discovery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.databinding.ActAppDraftBindingImpl;
import com.mivarex.discovery.databinding.ActAppMainHomeBindingImpl;
import com.mivarex.discovery.databinding.ActAppSharktimeFullscreenPlayBindingImpl;
import com.mivarex.discovery.databinding.ActAudioRecordStoreBindingImpl;
import com.mivarex.discovery.databinding.ActAudioRecordStoreBindingLandImpl;
import com.mivarex.discovery.databinding.ActAudioStoreEditBindingImpl;
import com.mivarex.discovery.databinding.ActSsjPreviewBindingImpl;
import com.mivarex.discovery.databinding.ActSsjPreviewBindingLandImpl;
import com.mivarex.discovery.databinding.ActTtsAudioBindingImpl;
import com.mivarex.discovery.databinding.ActTtsAudioBindingLandImpl;
import com.mivarex.discovery.databinding.ActUserSkinBindingImpl;
import com.mivarex.discovery.databinding.ActivityAilabUpgradeBindingImpl;
import com.mivarex.discovery.databinding.AiEditorItemAtomicImpl;
import com.mivarex.discovery.databinding.AiEditorItemImpl;
import com.mivarex.discovery.databinding.AppHomeTextItemImpl;
import com.mivarex.discovery.databinding.AppHomeVideoItemImpl;
import com.mivarex.discovery.databinding.CommentItemImpl;
import com.mivarex.discovery.databinding.DraftTimeLineImpl;
import com.mivarex.discovery.databinding.DubTypeItemImpl;
import com.mivarex.discovery.databinding.EditMomentItemAtomicImpl;
import com.mivarex.discovery.databinding.EditorActionMenuImpl;
import com.mivarex.discovery.databinding.EditorChoiceItemAtomicImpl;
import com.mivarex.discovery.databinding.EditorChoiceItemsImpl;
import com.mivarex.discovery.databinding.EditorChoiceVideoImpl;
import com.mivarex.discovery.databinding.EditorMusicImpl;
import com.mivarex.discovery.databinding.EditorSubtitleItemImpl;
import com.mivarex.discovery.databinding.EditorTimeLineImpl;
import com.mivarex.discovery.databinding.FooterTipImpl;
import com.mivarex.discovery.databinding.ForeignVideoItemImpl;
import com.mivarex.discovery.databinding.FragmentAudioStoreBindingImpl;
import com.mivarex.discovery.databinding.FragmentEditorSingleMusicSettingBindingImpl;
import com.mivarex.discovery.databinding.FrgAppMomentAiItemBindingImpl;
import com.mivarex.discovery.databinding.FrgAppRecordPreviewBindingImpl;
import com.mivarex.discovery.databinding.FrgAppSettingsManualConfigBindingImpl;
import com.mivarex.discovery.databinding.FrgFactoryBindingImpl;
import com.mivarex.discovery.databinding.FrgGameAlbumBindingImpl;
import com.mivarex.discovery.databinding.GameAlbumDayImpl;
import com.mivarex.discovery.databinding.GameAlbumMonthImpl;
import com.mivarex.discovery.databinding.GameAlbumYearImpl;
import com.mivarex.discovery.databinding.GamePromoteBindingImpl;
import com.mivarex.discovery.databinding.IntroContentImpl;
import com.mivarex.discovery.databinding.ItemAudioStoreBindingImpl;
import com.mivarex.discovery.databinding.ItemAudioStoreBindingLandImpl;
import com.mivarex.discovery.databinding.ItemAudioStoreEditBindingImpl;
import com.mivarex.discovery.databinding.ItemMomentDetailPlayerBindingImpl;
import com.mivarex.discovery.databinding.ItemMomentDetailsPictureBindingImpl;
import com.mivarex.discovery.databinding.ItemSsjPreviewActionBindingImpl;
import com.mivarex.discovery.databinding.ItemSsjPreviewActionBindingLandImpl;
import com.mivarex.discovery.databinding.ItemSsjPreviewSkinBindingImpl;
import com.mivarex.discovery.databinding.ItemSsjPreviewSkinBindingLandImpl;
import com.mivarex.discovery.databinding.ItemVideoEditorTabBindingImpl;
import com.mivarex.discovery.databinding.LandscapeItemImpl;
import com.mivarex.discovery.databinding.LandscapeItemV29Impl;
import com.mivarex.discovery.databinding.LayoutAppAlbumEmptyBindingImpl;
import com.mivarex.discovery.databinding.LayoutAppAlbumEmptyVideoBindingImpl;
import com.mivarex.discovery.databinding.LayoutAppFactoryItemEmptyBindingImpl;
import com.mivarex.discovery.databinding.LayoutAppMomentItemEmptyBindingImpl;
import com.mivarex.discovery.databinding.LayoutAppSharktimeApmItemBindingImpl;
import com.mivarex.discovery.databinding.LayoutAudioPreviewBindingImpl;
import com.mivarex.discovery.databinding.LayoutEmptyAudioStoreBindingImpl;
import com.mivarex.discovery.databinding.LikedAndCollectedBindingImpl;
import com.mivarex.discovery.databinding.LocalVideoItemAtomicImpl;
import com.mivarex.discovery.databinding.LocalVideoTimeLineImpl;
import com.mivarex.discovery.databinding.ManualMomentItemAtomicImpl;
import com.mivarex.discovery.databinding.MomentDetailItemImpl;
import com.mivarex.discovery.databinding.MomentDraftItemAtomicImpl;
import com.mivarex.discovery.databinding.MomentEditItemImpl;
import com.mivarex.discovery.databinding.MomentItemAtomicImpl;
import com.mivarex.discovery.databinding.MomentSubtitleItemImpl;
import com.mivarex.discovery.databinding.MomentTimeLineImpl;
import com.mivarex.discovery.databinding.NewCompoundVideoDetailImpl;
import com.mivarex.discovery.databinding.PublishMusicImpl;
import com.mivarex.discovery.databinding.RecommendVideoItemImpl;
import com.mivarex.discovery.databinding.RecordEffectItemImpl;
import com.mivarex.discovery.databinding.RelationItemImpl;
import com.mivarex.discovery.databinding.SharedItemVideoImpl;
import com.mivarex.discovery.databinding.SharkTimeItemImpl;
import com.mivarex.discovery.databinding.SpeedItemImpl;
import com.mivarex.discovery.databinding.SquareItemVideoImpl;
import com.mivarex.discovery.databinding.TCBubbleImpl;
import com.mivarex.discovery.databinding.TCPasterImpl;
import com.mivarex.discovery.databinding.TopicSpecialListImpl;
import com.mivarex.discovery.databinding.TutorialAtomicItemHorizontalImpl;
import com.mivarex.discovery.databinding.TutorialAtomicItemVerticalImpl;
import com.mivarex.discovery.databinding.TutorialDetailColumnImpl;
import com.mivarex.discovery.databinding.TutorialDetailImpl;
import com.mivarex.discovery.databinding.TutorialDetailTitleImpl;
import com.mivarex.discovery.databinding.TutorialTitleItemImpl;
import com.mivarex.discovery.databinding.UserCenterImpl;
import com.mivarex.discovery.databinding.UserMineImpl;
import com.mivarex.discovery.databinding.VideoDetailImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled in static initializers, so every instance gives the same answers
 * and nothing changes after class loading. The internal numbers declared next are the only link
 * between the resource-id table and the two switch statements, so any constant, table entry or
 * case added later has to be kept in step across all three.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 84 with no gaps or repeats. Zero is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_ACTAPPDRAFT = 1;

  private static final int LAYOUT_ACTAPPMAINHOME = 2;

  private static final int LAYOUT_ACTAPPSHARKTIMEFULLSCREENPLAY = 3;

  private static final int LAYOUT_ACTAPPTUTORIALDETAIL = 4;

  private static final int LAYOUT_ACTAPPTUTORIALDETAILITEMCOLUMN = 5;

  private static final int LAYOUT_ACTAPPTUTORIALDETAILITEMTITLE = 6;

  private static final int LAYOUT_ACTAUDIORECORDSTORE = 7;

  private static final int LAYOUT_ACTAUDIOSTOREEDIT = 8;

  private static final int LAYOUT_ACTSSJPREVIEW = 9;

  private static final int LAYOUT_ACTTOPICSPECIALLIST = 10;

  private static final int LAYOUT_ACTTTSAUDIO = 11;

  private static final int LAYOUT_ACTUSERSKIN = 12;

  private static final int LAYOUT_ACTIVITYAILABUPGRADE = 13;

  private static final int LAYOUT_FRAGMENTAUDIOSTORE = 14;

  private static final int LAYOUT_FRAGMENTEDITORSINGLEMUSICSETTING = 15;

  private static final int LAYOUT_FRAGMENTMINE = 16;

  private static final int LAYOUT_FRGAPPMOMENTAIITEM = 17;

  private static final int LAYOUT_FRGAPPONLINEVIDEODETAIL = 18;

  private static final int LAYOUT_FRGAPPRECORDPREVIEW = 19;

  private static final int LAYOUT_FRGAPPSETTINGSMANUALCONFIG = 20;

  private static final int LAYOUT_FRGAPPUSERCENTER = 21;

  private static final int LAYOUT_FRGFACTORY = 22;

  private static final int LAYOUT_FRGGAMEALBUM = 23;

  private static final int LAYOUT_ITEMAUDIOSTORE = 24;

  private static final int LAYOUT_ITEMAUDIOSTOREEDIT = 25;

  private static final int LAYOUT_ITEMCHOICESPEED = 26;

  private static final int LAYOUT_ITEMDUBTYPE = 27;

  private static final int LAYOUT_ITEMEDITORCHOICEMUSIC = 28;

  private static final int LAYOUT_ITEMFUNCTIONBAR = 29;

  private static final int LAYOUT_ITEMMOMENTDETAILPLAYER = 30;

  private static final int LAYOUT_ITEMMOMENTDETAILSPICTURE = 31;

  private static final int LAYOUT_ITEMPUBLISHCHOICEMUSIC = 32;

  private static final int LAYOUT_ITEMSSJPREVIEWACTION = 33;

  private static final int LAYOUT_ITEMSSJPREVIEWSKIN = 34;

  private static final int LAYOUT_ITEMVIDEOEDITERCHOICE = 35;

  private static final int LAYOUT_ITEMVIDEOEDITORBUBBLEMENU = 36;

  private static final int LAYOUT_ITEMVIDEOEDITORMENU = 37;

  private static final int LAYOUT_ITEMVIDEOEDITORPASTERMENU = 38;

  private static final int LAYOUT_ITEMVIDEOEDITORTAB = 39;

  private static final int LAYOUT_LAYOUTAPPALBUMDAY = 40;

  private static final int LAYOUT_LAYOUTAPPALBUMEMPTY = 41;

  private static final int LAYOUT_LAYOUTAPPALBUMEMPTYVIDEO = 42;

  private static final int LAYOUT_LAYOUTAPPALBUMMONTH = 43;

  private static final int LAYOUT_LAYOUTAPPALBUMYEAR = 44;

  private static final int LAYOUT_LAYOUTAPPDRAFTITEMATOMIC = 45;

  private static final int LAYOUT_LAYOUTAPPDRAFTITEMVERTICALTIMELINE = 46;

  private static final int LAYOUT_LAYOUTAPPEDITORAIITEMATOMIC = 47;

  private static final int LAYOUT_LAYOUTAPPEDITORAIITEMVERTICAL = 48;

  private static final int LAYOUT_LAYOUTAPPEDITORCHOICEITEMATOMIC = 49;

  /**
   * Numbered 51 although it is declared before the entry numbered 50. The value, not the place in
   * the list, decides which switch handles the layout: 51 goes to the second switch, in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTAPPEDITORCHOICEITEMS = 51;

  /**
   * Numbered 50, the highest number the first switch in getDataBinder handles directly. It is
   * declared after the entry numbered 51, so reading the list in order gives the wrong idea of
   * where the split falls.
   */
  private static final int LAYOUT_LAYOUTAPPEDITORCHOICEITEMVERTICAL = 50;

  private static final int LAYOUT_LAYOUTAPPEDITORITEMVERTICALTIMELINE = 52;

  private static final int LAYOUT_LAYOUTAPPFACTORYITEMEMPTY = 53;

  private static final int LAYOUT_LAYOUTAPPGAMEALBUMFOOTERTIP = 54;

  private static final int LAYOUT_LAYOUTAPPGAMEVIDEOITEM = 55;

  private static final int LAYOUT_LAYOUTAPPHOMEADITEM = 56;

  private static final int LAYOUT_LAYOUTAPPHOMEVIDEOITEM = 57;

  private static final int LAYOUT_LAYOUTAPPLANDSCAPEITEM = 58;

  private static final int LAYOUT_LAYOUTAPPMOMENTAIITEMATOMIC = 59;

  private static final int LAYOUT_LAYOUTAPPMOMENTAIITEMVERTICAL = 60;

  private static final int LAYOUT_LAYOUTAPPMOMENTEDITITEMVIDEO = 61;

  private static final int LAYOUT_LAYOUTAPPMOMENTITEMATOMIC = 62;

  private static final int LAYOUT_LAYOUTAPPMOMENTITEMDETAIL = 63;

  private static final int LAYOUT_LAYOUTAPPMOMENTITEMEMPTY = 64;

  private static final int LAYOUT_LAYOUTAPPMOMENTITEMVERTICALTIMELINE = 65;

  private static final int LAYOUT_LAYOUTAPPMOMENTLOCALITEMATOMIC = 66;

  private static final int LAYOUT_LAYOUTAPPMOMENTLOCALITEMTIMELINE = 67;

  private static final int LAYOUT_LAYOUTAPPMOMENTMANUALITEMATOMIC = 68;

  private static final int LAYOUT_LAYOUTAPPONLINEVIDEOCOMMENTITEM = 69;

  private static final int LAYOUT_LAYOUTAPPRELATIONITEM = 70;

  private static final int LAYOUT_LAYOUTAPPSELFVIDEOITEM = 71;

  private static final int LAYOUT_LAYOUTAPPSHARKTIMEAPMITEM = 72;

  private static final int LAYOUT_LAYOUTAPPSHARKTIMEITEM = 73;

  private static final int LAYOUT_LAYOUTAPPSHOWVIDEOITEM = 74;

  private static final int LAYOUT_LAYOUTAPPTUTORIALATOMICITEMHORIZONTAL = 75;

  private static final int LAYOUT_LAYOUTAPPTUTORIALATOMICITEMVERTICAL = 76;

  private static final int LAYOUT_LAYOUTAPPTUTORIALITEMTITLE = 77;

  private static final int LAYOUT_LAYOUTAPPUSERLIKEDORCOLLECTEDITEM = 78;

  private static final int LAYOUT_LAYOUTAUDIOPREVIEW = 79;

  private static final int LAYOUT_LAYOUTEMPTYAUDIOSTORE = 80;

  private static final int LAYOUT_LAYOUTGAMEPROMOTE = 81;

  private static final int LAYOUT_LAYOUTVIDEODETAILINTROITEM = 82;

  private static final int LAYOUT_LAYOUTVIDEODETAILRECOMMENDITEM = 83;

  /**
   * Declared and numbered last, even though its layout name would sort among the other layout_app
   * entries. A new layout would take 85 and needs a case in internalGetViewDataBinding1, because
   * getDataBinder's default branch sends every number it does not handle there.
   */
  private static final int LAYOUT_LAYOUTAPPRECORDEFFECTITEM = 84;

  /**
   * Keys are R.layout resource ids, which are large values assigned by the resource build. Values
   * are the small internal numbers above, which the switch statements can test directly. A
   * resource id that was never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Example: R.layout.act_app_draft maps to 1, so getDataBinder reaches the first case and
    // accepts only the tag "layout/act_app_draft_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_app_draft, LAYOUT_ACTAPPDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_app_main_home, LAYOUT_ACTAPPMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_app_sharktime_fullscreen_play, LAYOUT_ACTAPPSHARKTIMEFULLSCREENPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_app_tutorial_detail, LAYOUT_ACTAPPTUTORIALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_app_tutorial_detail_item_column, LAYOUT_ACTAPPTUTORIALDETAILITEMCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_app_tutorial_detail_item_title, LAYOUT_ACTAPPTUTORIALDETAILITEMTITLE);
    // act_audio_record_store has a portrait and a landscape variant. Both share this one entry and
    // are told apart only by the tag check in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_audio_record_store, LAYOUT_ACTAUDIORECORDSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_audio_store_edit, LAYOUT_ACTAUDIOSTOREEDIT);
    // Like act_audio_record_store, act_ssj_preview and act_tts_audio each have a layout-land
    // variant, and each still has a single entry here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ssj_preview, LAYOUT_ACTSSJPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_topic_special_list, LAYOUT_ACTTOPICSPECIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tts_audio, LAYOUT_ACTTTSAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_user_skin, LAYOUT_ACTUSERSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ailab_upgrade, LAYOUT_ACTIVITYAILABUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_store, LAYOUT_FRAGMENTAUDIOSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_single_music_setting, LAYOUT_FRAGMENTEDITORSINGLEMUSICSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_app_moment_ai_item, LAYOUT_FRGAPPMOMENTAIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_app_online_video_detail, LAYOUT_FRGAPPONLINEVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_app_record_preview, LAYOUT_FRGAPPRECORDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_app_settings_manual_config, LAYOUT_FRGAPPSETTINGSMANUALCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_app_user_center, LAYOUT_FRGAPPUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_factory, LAYOUT_FRGFACTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_game_album, LAYOUT_FRGGAMEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_store, LAYOUT_ITEMAUDIOSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_store_edit, LAYOUT_ITEMAUDIOSTOREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_speed, LAYOUT_ITEMCHOICESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dub_type, LAYOUT_ITEMDUBTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_choice_music, LAYOUT_ITEMEDITORCHOICEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_function_bar, LAYOUT_ITEMFUNCTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_detail_player, LAYOUT_ITEMMOMENTDETAILPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_details_picture, LAYOUT_ITEMMOMENTDETAILSPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publish_choice_music, LAYOUT_ITEMPUBLISHCHOICEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ssj_preview_action, LAYOUT_ITEMSSJPREVIEWACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ssj_preview_skin, LAYOUT_ITEMSSJPREVIEWSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_editer_choice, LAYOUT_ITEMVIDEOEDITERCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_editor_bubble_menu, LAYOUT_ITEMVIDEOEDITORBUBBLEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_editor_menu, LAYOUT_ITEMVIDEOEDITORMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_editor_paster_menu, LAYOUT_ITEMVIDEOEDITORPASTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_editor_tab, LAYOUT_ITEMVIDEOEDITORTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_album_day, LAYOUT_LAYOUTAPPALBUMDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_album_empty, LAYOUT_LAYOUTAPPALBUMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_album_empty_video, LAYOUT_LAYOUTAPPALBUMEMPTYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_album_month, LAYOUT_LAYOUTAPPALBUMMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_album_year, LAYOUT_LAYOUTAPPALBUMYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_draft_item_atomic, LAYOUT_LAYOUTAPPDRAFTITEMATOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_draft_item_vertical_timeline, LAYOUT_LAYOUTAPPDRAFTITEMVERTICALTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_editor_ai_item_atomic, LAYOUT_LAYOUTAPPEDITORAIITEMATOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_editor_ai_item_vertical, LAYOUT_LAYOUTAPPEDITORAIITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_editor_choice_item_atomic, LAYOUT_LAYOUTAPPEDITORCHOICEITEMATOMIC);
    // The choice_item_vertical layout is put before choice_items. This only changes which numbers
    // sit next to each other in the table: the values it stores, 50 and 51, are what decide the
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_editor_choice_item_vertical, LAYOUT_LAYOUTAPPEDITORCHOICEITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_editor_choice_items, LAYOUT_LAYOUTAPPEDITORCHOICEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_editor_item_vertical_timeline, LAYOUT_LAYOUTAPPEDITORITEMVERTICALTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_factory_item_empty, LAYOUT_LAYOUTAPPFACTORYITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_game_album_footer_tip, LAYOUT_LAYOUTAPPGAMEALBUMFOOTERTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_game_video_item, LAYOUT_LAYOUTAPPGAMEVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_home_ad_item, LAYOUT_LAYOUTAPPHOMEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_home_video_item, LAYOUT_LAYOUTAPPHOMEVIDEOITEM);
    // layout_app_landscape_item has a layout-v29 variant, not a landscape one. Both resolve to
    // this resource id and are split by tag in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_landscape_item, LAYOUT_LAYOUTAPPLANDSCAPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_ai_item_atomic, LAYOUT_LAYOUTAPPMOMENTAIITEMATOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_ai_item_vertical, LAYOUT_LAYOUTAPPMOMENTAIITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_edit_item_video, LAYOUT_LAYOUTAPPMOMENTEDITITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_item_atomic, LAYOUT_LAYOUTAPPMOMENTITEMATOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_item_detail, LAYOUT_LAYOUTAPPMOMENTITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_item_empty, LAYOUT_LAYOUTAPPMOMENTITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_item_vertical_timeline, LAYOUT_LAYOUTAPPMOMENTITEMVERTICALTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_local_item_atomic, LAYOUT_LAYOUTAPPMOMENTLOCALITEMATOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_local_item_timeline, LAYOUT_LAYOUTAPPMOMENTLOCALITEMTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_moment_manual_item_atomic, LAYOUT_LAYOUTAPPMOMENTMANUALITEMATOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_online_video_comment_item, LAYOUT_LAYOUTAPPONLINEVIDEOCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_relation_item, LAYOUT_LAYOUTAPPRELATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_self_video_item, LAYOUT_LAYOUTAPPSELFVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_sharktime_apm_item, LAYOUT_LAYOUTAPPSHARKTIMEAPMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_sharktime_item, LAYOUT_LAYOUTAPPSHARKTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_show_video_item, LAYOUT_LAYOUTAPPSHOWVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_tutorial_atomic_item_horizontal, LAYOUT_LAYOUTAPPTUTORIALATOMICITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_tutorial_atomic_item_vertical, LAYOUT_LAYOUTAPPTUTORIALATOMICITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_tutorial_item_title, LAYOUT_LAYOUTAPPTUTORIALITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_user_liked_or_collected_item, LAYOUT_LAYOUTAPPUSERLIKEDORCOLLECTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_audio_preview, LAYOUT_LAYOUTAUDIOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_audio_store, LAYOUT_LAYOUTEMPTYAUDIOSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_promote, LAYOUT_LAYOUTGAMEPROMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_detail_intro_item, LAYOUT_LAYOUTVIDEODETAILINTROITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_detail_recommend_item, LAYOUT_LAYOUTVIDEODETAILRECOMMENDITEM);
    // Last entry, mapping to the highest internal number, 84. Every number from 1 to 84 appears
    // exactly once as a value in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_record_effect_item, LAYOUT_LAYOUTAPPRECORDEFFECTITEM);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when the layout id does
   * not belong to this module. It throws when the layout is known but the view's tag is missing,
   * or when the tag names none of the layout's variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing a resource id from another module's layout gives 0 here. The method then
    // skips everything below and returns null, and never looks at the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids 1 through 84 can come out of the table, so this test means "the layout was
    // registered in the static block above".
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A view from another
      // module's layout is never asked for its tag.
      final Object tag = view.getTag();
      // For a layout of this module a tag is required. A missing tag stops the call with a
      // RuntimeException here, before any case runs, so the cases never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 through 50 are handled inline. Anything else goes through the default branch to
      // the second switch, which keeps each method to about half of the layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTAPPDRAFT: {
          // The constant string is the receiver of equals, so a tag of any other type, such as an
          // Integer, simply fails to match instead of throwing a ClassCastException.
          if ("layout/act_app_draft_0".equals(tag)) {
            return new ActAppDraftBindingImpl(component, view);
          }
          // Reached when the view has a non-null tag that is not the expected string. The message
          // embeds the tag's toString, so the wrong value shows up in the stack trace.
          throw new IllegalArgumentException("The tag for act_app_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTAPPMAINHOME: {
          if ("layout/act_app_main_home_0".equals(tag)) {
            return new ActAppMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_app_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTAPPSHARKTIMEFULLSCREENPLAY: {
          if ("layout/act_app_sharktime_fullscreen_play_0".equals(tag)) {
            return new ActAppSharktimeFullscreenPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_app_sharktime_fullscreen_play is invalid. Received: " + tag);
        }
        // The binding class name does not follow the layout name here: act_app_tutorial_detail is
        // bound by TutorialDetailImpl. Searching the binding package by layout name will not find
        // it.
        case  LAYOUT_ACTAPPTUTORIALDETAIL: {
          if ("layout/act_app_tutorial_detail_0".equals(tag)) {
            return new TutorialDetailImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_app_tutorial_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTAPPTUTORIALDETAILITEMCOLUMN: {
          if ("layout/act_app_tutorial_detail_item_column_0".equals(tag)) {
            return new TutorialDetailColumnImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_app_tutorial_detail_item_column is invalid. Received: " + tag);
        }
        // Layout act_app_tutorial_detail_item_title maps to TutorialDetailTitleImpl, the third
        // tutorial-detail layout whose binding class is named differently from the layout.
        case  LAYOUT_ACTAPPTUTORIALDETAILITEMTITLE: {
          if ("layout/act_app_tutorial_detail_item_title_0".equals(tag)) {
            return new TutorialDetailTitleImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_app_tutorial_detail_item_title is invalid. Received: " + tag);
        }
        // act_audio_record_store has two variants. The landscape tag is tested first, then the
        // portrait tag. Both tests are exact string matches, so at most one can succeed and their
        // order does not change the result.
        case  LAYOUT_ACTAUDIORECORDSTORE: {
          // Example: a view inflated from the landscape resource carries
          // "layout-land/act_audio_record_store_0" and gets ActAudioRecordStoreBindingLandImpl. A
          // portrait view carries "layout/act_audio_record_store_0" and gets
          // ActAudioRecordStoreBindingImpl.
          if ("layout-land/act_audio_record_store_0".equals(tag)) {
            return new ActAudioRecordStoreBindingLandImpl(component, view);
          }
          if ("layout/act_audio_record_store_0".equals(tag)) {
            return new ActAudioRecordStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_audio_record_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTAUDIOSTOREEDIT: {
          if ("layout/act_audio_store_edit_0".equals(tag)) {
            return new ActAudioStoreEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_audio_store_edit is invalid. Received: " + tag);
        }
        // Here the portrait tag is tested before the landscape one, the reverse of
        // act_audio_record_store. Because the matches are exact, either order gives the same
        // binding for the same tag.
        case  LAYOUT_ACTSSJPREVIEW: {
          if ("layout/act_ssj_preview_0".equals(tag)) {
            return new ActSsjPreviewBindingImpl(component, view);
          }
          if ("layout-land/act_ssj_preview_0".equals(tag)) {
            return new ActSsjPreviewBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_ssj_preview is invalid. Received: " + tag);
        }
        // act_topic_special_list is bound by TopicSpecialListImpl, whose name drops the act_
        // prefix of the layout.
        case  LAYOUT_ACTTOPICSPECIALLIST: {
          if ("layout/act_topic_special_list_0".equals(tag)) {
            return new TopicSpecialListImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_topic_special_list is invalid. Received: " + tag);
        }
        // act_tts_audio has the same two-variant pattern. A tag naming either variant picks its
        // own class, and any other tag falls through to the exception.
        case  LAYOUT_ACTTTSAUDIO: {
          if ("layout/act_tts_audio_0".equals(tag)) {
            return new ActTtsAudioBindingImpl(component, view);
          }
          if ("layout-land/act_tts_audio_0".equals(tag)) {
            return new ActTtsAudioBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tts_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUSERSKIN: {
          if ("layout/act_user_skin_0".equals(tag)) {
            return new ActUserSkinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_skin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAILABUPGRADE: {
          if ("layout/activity_ailab_upgrade_0".equals(tag)) {
            return new ActivityAilabUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ailab_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOSTORE: {
          if ("layout/fragment_audio_store_0".equals(tag)) {
            return new FragmentAudioStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITORSINGLEMUSICSETTING: {
          if ("layout/fragment_editor_single_music_setting_0".equals(tag)) {
            return new FragmentEditorSingleMusicSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editor_single_music_setting is invalid. Received: " + tag);
        }
        // fragment_mine is bound by UserMineImpl. Renaming either the layout or the class does not
        // update the other, so this case and the tag string have to be changed together.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new UserMineImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGAPPMOMENTAIITEM: {
          if ("layout/frg_app_moment_ai_item_0".equals(tag)) {
            return new FrgAppMomentAiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_app_moment_ai_item is invalid. Received: " + tag);
        }
        // frg_app_online_video_detail is bound by VideoDetailImpl.
        case  LAYOUT_FRGAPPONLINEVIDEODETAIL: {
          if ("layout/frg_app_online_video_detail_0".equals(tag)) {
            return new VideoDetailImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_app_online_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGAPPRECORDPREVIEW: {
          if ("layout/frg_app_record_preview_0".equals(tag)) {
            return new FrgAppRecordPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_app_record_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGAPPSETTINGSMANUALCONFIG: {
          if ("layout/frg_app_settings_manual_config_0".equals(tag)) {
            return new FrgAppSettingsManualConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_app_settings_manual_config is invalid. Received: " + tag);
        }
        // frg_app_user_center is bound by UserCenterImpl.
        case  LAYOUT_FRGAPPUSERCENTER: {
          if ("layout/frg_app_user_center_0".equals(tag)) {
            return new UserCenterImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_app_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGFACTORY: {
          if ("layout/frg_factory_0".equals(tag)) {
            return new FrgFactoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_factory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGGAMEALBUM: {
          if ("layout/frg_game_album_0".equals(tag)) {
            return new FrgGameAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_game_album is invalid. Received: " + tag);
        }
        // item_audio_store also has a landscape variant, tested after the portrait tag.
        case  LAYOUT_ITEMAUDIOSTORE: {
          if ("layout/item_audio_store_0".equals(tag)) {
            return new ItemAudioStoreBindingImpl(component, view);
          }
          if ("layout-land/item_audio_store_0".equals(tag)) {
            return new ItemAudioStoreBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOSTOREEDIT: {
          if ("layout/item_audio_store_edit_0".equals(tag)) {
            return new ItemAudioStoreEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_store_edit is invalid. Received: " + tag);
        }
        // item_choice_speed is bound by SpeedItemImpl.
        case  LAYOUT_ITEMCHOICESPEED: {
          if ("layout/item_choice_speed_0".equals(tag)) {
            return new SpeedItemImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choice_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUBTYPE: {
          if ("layout/item_dub_type_0".equals(tag)) {
            return new DubTypeItemImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dub_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITORCHOICEMUSIC: {
          if ("layout/item_editor_choice_music_0".equals(tag)) {
            return new EditorMusicImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_editor_choice_music is invalid. Received: " + tag);
        }
        // item_function_bar is bound by NewCompoundVideoDetailImpl, a class name unrelated to the
        // layout name.
        case  LAYOUT_ITEMFUNCTIONBAR: {
          if ("layout/item_function_bar_0".equals(tag)) {
            return new NewCompoundVideoDetailImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_function_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTDETAILPLAYER: {
          if ("layout/item_moment_detail_player_0".equals(tag)) {
            return new ItemMomentDetailPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_detail_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTDETAILSPICTURE: {
          if ("layout/item_moment_details_picture_0".equals(tag)) {
            return new ItemMomentDetailsPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_details_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHCHOICEMUSIC: {
          if ("layout/item_publish_choice_music_0".equals(tag)) {
            return new PublishMusicImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_choice_music is invalid. Received: " + tag);
        }
        // The two item_ssj_preview layouts, action here and skin next, each test the landscape tag
        // first.
        case  LAYOUT_ITEMSSJPREVIEWACTION: {
          if ("layout-land/item_ssj_preview_action_0".equals(tag)) {
            return new ItemSsjPreviewActionBindingLandImpl(component, view);
          }
          if ("layout/item_ssj_preview_action_0".equals(tag)) {
            return new ItemSsjPreviewActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ssj_preview_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSSJPREVIEWSKIN: {
          if ("layout-land/item_ssj_preview_skin_0".equals(tag)) {
            return new ItemSsjPreviewSkinBindingLandImpl(component, view);
          }
          if ("layout/item_ssj_preview_skin_0".equals(tag)) {
            return new ItemSsjPreviewSkinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ssj_preview_skin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOEDITERCHOICE: {
          if ("layout/item_video_editer_choice_0".equals(tag)) {
            return new EditorChoiceVideoImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_editer_choice is invalid. Received: " + tag);
        }
        // item_video_editor_bubble_menu and item_video_editor_paster_menu are bound by
        // TCBubbleImpl and TCPasterImpl, named as they stand.
        case  LAYOUT_ITEMVIDEOEDITORBUBBLEMENU: {
          if ("layout/item_video_editor_bubble_menu_0".equals(tag)) {
            return new TCBubbleImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_editor_bubble_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOEDITORMENU: {
          if ("layout/item_video_editor_menu_0".equals(tag)) {
            return new EditorActionMenuImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_editor_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOEDITORPASTERMENU: {
          if ("layout/item_video_editor_paster_menu_0".equals(tag)) {
            return new TCPasterImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_editor_paster_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOEDITORTAB: {
          if ("layout/item_video_editor_tab_0".equals(tag)) {
            return new ItemVideoEditorTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_editor_tab is invalid. Received: " + tag);
        }
        // The album day, month and year layouts are bound by GameAlbumDayImpl, GameAlbumMonthImpl
        // and GameAlbumYearImpl.
        case  LAYOUT_LAYOUTAPPALBUMDAY: {
          if ("layout/layout_app_album_day_0".equals(tag)) {
            return new GameAlbumDayImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_album_day is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPALBUMEMPTY: {
          if ("layout/layout_app_album_empty_0".equals(tag)) {
            return new LayoutAppAlbumEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_album_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPALBUMEMPTYVIDEO: {
          if ("layout/layout_app_album_empty_video_0".equals(tag)) {
            return new LayoutAppAlbumEmptyVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_album_empty_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPALBUMMONTH: {
          if ("layout/layout_app_album_month_0".equals(tag)) {
            return new GameAlbumMonthImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_album_month is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPALBUMYEAR: {
          if ("layout/layout_app_album_year_0".equals(tag)) {
            return new GameAlbumYearImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_album_year is invalid. Received: " + tag);
        }
        // layout_app_draft_item_atomic is bound by MomentDraftItemAtomicImpl, and the draft
        // vertical timeline in the next case by DraftTimeLineImpl.
        case  LAYOUT_LAYOUTAPPDRAFTITEMATOMIC: {
          if ("layout/layout_app_draft_item_atomic_0".equals(tag)) {
            return new MomentDraftItemAtomicImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_draft_item_atomic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPDRAFTITEMVERTICALTIMELINE: {
          if ("layout/layout_app_draft_item_vertical_timeline_0".equals(tag)) {
            return new DraftTimeLineImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_draft_item_vertical_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPEDITORAIITEMATOMIC: {
          if ("layout/layout_app_editor_ai_item_atomic_0".equals(tag)) {
            return new AiEditorItemAtomicImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_editor_ai_item_atomic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPEDITORAIITEMVERTICAL: {
          if ("layout/layout_app_editor_ai_item_vertical_0".equals(tag)) {
            return new AiEditorItemImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_editor_ai_item_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPEDITORCHOICEITEMATOMIC: {
          if ("layout/layout_app_editor_choice_item_atomic_0".equals(tag)) {
            return new EditorChoiceItemAtomicImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_editor_choice_item_atomic is invalid. Received: " + tag);
        }
        // Number 50, the last case of this switch. Its binding class is EditorSubtitleItemImpl,
        // even though the layout name says choice_item_vertical.
        case  LAYOUT_LAYOUTAPPEDITORCHOICEITEMVERTICAL: {
          if ("layout/layout_app_editor_choice_item_vertical_0".equals(tag)) {
            return new EditorSubtitleItemImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_editor_choice_item_vertical is invalid. Received: " + tag);
        }
        // The tag has already been checked for null above, so the helper can compare it without
        // checking again. Any number missing from this switch falls through to the helper,
        // whatever its value.
        default:
          // ids above 50 are resolved by the second lookup
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. A null result tells
    // the data binding library that this mapper does not own the layout.
    return null;
  }

  /**
   * Second half of getDataBinder's dispatch, for internal numbers 51 to 84. It relies on the
   * caller having already rejected a null tag. Each case follows the same rule as the first
   * switch: an exact tag match returns a new binding, and any other tag throws
   * IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: R.layout.layout_app_editor_choice_items maps to 51, which is not a case in
      // getDataBinder. The default branch forwards it here, and the tag
      // "layout/layout_app_editor_choice_items_0" yields EditorChoiceItemsImpl.
      case  LAYOUT_LAYOUTAPPEDITORCHOICEITEMS: {
        if ("layout/layout_app_editor_choice_items_0".equals(tag)) {
          return new EditorChoiceItemsImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_editor_choice_items is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPEDITORITEMVERTICALTIMELINE: {
        if ("layout/layout_app_editor_item_vertical_timeline_0".equals(tag)) {
          return new EditorTimeLineImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_editor_item_vertical_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPFACTORYITEMEMPTY: {
        if ("layout/layout_app_factory_item_empty_0".equals(tag)) {
          return new LayoutAppFactoryItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_factory_item_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPGAMEALBUMFOOTERTIP: {
        if ("layout/layout_app_game_album_footer_tip_0".equals(tag)) {
          return new FooterTipImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_game_album_footer_tip is invalid. Received: " + tag);
      }
      // layout_app_game_video_item is bound by ForeignVideoItemImpl.
      case  LAYOUT_LAYOUTAPPGAMEVIDEOITEM: {
        if ("layout/layout_app_game_video_item_0".equals(tag)) {
          return new ForeignVideoItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_game_video_item is invalid. Received: " + tag);
      }
      // layout_app_home_ad_item is bound by AppHomeTextItemImpl. The class name says text, not ad.
      case  LAYOUT_LAYOUTAPPHOMEADITEM: {
        if ("layout/layout_app_home_ad_item_0".equals(tag)) {
          return new AppHomeTextItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_home_ad_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPHOMEVIDEOITEM: {
        if ("layout/layout_app_home_video_item_0".equals(tag)) {
          return new AppHomeVideoItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_home_video_item is invalid. Received: " + tag);
      }
      // The only layout here with an API-level variant. The "layout-v29" tag selects
      // LandscapeItemV29Impl and the plain "layout" tag selects LandscapeItemImpl. Both are exact
      // matches, so checking v29 first does not shadow the default variant.
      case  LAYOUT_LAYOUTAPPLANDSCAPEITEM: {
        if ("layout-v29/layout_app_landscape_item_0".equals(tag)) {
          return new LandscapeItemV29Impl(component, view);
        }
        if ("layout/layout_app_landscape_item_0".equals(tag)) {
          return new LandscapeItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_landscape_item is invalid. Received: " + tag);
      }
      // The moment_ai atomic and vertical layouts are bound by MomentItemAtomicImpl and
      // MomentSubtitleItemImpl. The moment_item_atomic layout, two cases below, uses
      // EditMomentItemAtomicImpl instead, so similar names do not mean shared classes.
      case  LAYOUT_LAYOUTAPPMOMENTAIITEMATOMIC: {
        if ("layout/layout_app_moment_ai_item_atomic_0".equals(tag)) {
          return new MomentItemAtomicImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_ai_item_atomic is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPMOMENTAIITEMVERTICAL: {
        if ("layout/layout_app_moment_ai_item_vertical_0".equals(tag)) {
          return new MomentSubtitleItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_ai_item_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPMOMENTEDITITEMVIDEO: {
        if ("layout/layout_app_moment_edit_item_video_0".equals(tag)) {
          return new MomentEditItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_edit_item_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPMOMENTITEMATOMIC: {
        if ("layout/layout_app_moment_item_atomic_0".equals(tag)) {
          return new EditMomentItemAtomicImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_item_atomic is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPMOMENTITEMDETAIL: {
        if ("layout/layout_app_moment_item_detail_0".equals(tag)) {
          return new MomentDetailItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPMOMENTITEMEMPTY: {
        if ("layout/layout_app_moment_item_empty_0".equals(tag)) {
          return new LayoutAppMomentItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_item_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPMOMENTITEMVERTICALTIMELINE: {
        if ("layout/layout_app_moment_item_vertical_timeline_0".equals(tag)) {
          return new MomentTimeLineImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_item_vertical_timeline is invalid. Received: " + tag);
      }
      // The two moment_local layouts are bound by LocalVideoItemAtomicImpl and
      // LocalVideoTimeLineImpl.
      case  LAYOUT_LAYOUTAPPMOMENTLOCALITEMATOMIC: {
        if ("layout/layout_app_moment_local_item_atomic_0".equals(tag)) {
          return new LocalVideoItemAtomicImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_local_item_atomic is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPMOMENTLOCALITEMTIMELINE: {
        if ("layout/layout_app_moment_local_item_timeline_0".equals(tag)) {
          return new LocalVideoTimeLineImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_local_item_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPMOMENTMANUALITEMATOMIC: {
        if ("layout/layout_app_moment_manual_item_atomic_0".equals(tag)) {
          return new ManualMomentItemAtomicImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_moment_manual_item_atomic is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPONLINEVIDEOCOMMENTITEM: {
        if ("layout/layout_app_online_video_comment_item_0".equals(tag)) {
          return new CommentItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_online_video_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPRELATIONITEM: {
        if ("layout/layout_app_relation_item_0".equals(tag)) {
          return new RelationItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_relation_item is invalid. Received: " + tag);
      }
      // layout_app_self_video_item is bound by SharedItemVideoImpl.
      case  LAYOUT_LAYOUTAPPSELFVIDEOITEM: {
        if ("layout/layout_app_self_video_item_0".equals(tag)) {
          return new SharedItemVideoImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_self_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPSHARKTIMEAPMITEM: {
        if ("layout/layout_app_sharktime_apm_item_0".equals(tag)) {
          return new LayoutAppSharktimeApmItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_sharktime_apm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPSHARKTIMEITEM: {
        if ("layout/layout_app_sharktime_item_0".equals(tag)) {
          return new SharkTimeItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_sharktime_item is invalid. Received: " + tag);
      }
      // layout_app_show_video_item is bound by SquareItemVideoImpl.
      case  LAYOUT_LAYOUTAPPSHOWVIDEOITEM: {
        if ("layout/layout_app_show_video_item_0".equals(tag)) {
          return new SquareItemVideoImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_show_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPTUTORIALATOMICITEMHORIZONTAL: {
        if ("layout/layout_app_tutorial_atomic_item_horizontal_0".equals(tag)) {
          return new TutorialAtomicItemHorizontalImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_tutorial_atomic_item_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPTUTORIALATOMICITEMVERTICAL: {
        if ("layout/layout_app_tutorial_atomic_item_vertical_0".equals(tag)) {
          return new TutorialAtomicItemVerticalImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_tutorial_atomic_item_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPTUTORIALITEMTITLE: {
        if ("layout/layout_app_tutorial_item_title_0".equals(tag)) {
          return new TutorialTitleItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_tutorial_item_title is invalid. Received: " + tag);
      }
      // layout_app_user_liked_or_collected_item is bound by LikedAndCollectedBindingImpl.
      case  LAYOUT_LAYOUTAPPUSERLIKEDORCOLLECTEDITEM: {
        if ("layout/layout_app_user_liked_or_collected_item_0".equals(tag)) {
          return new LikedAndCollectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_user_liked_or_collected_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAUDIOPREVIEW: {
        if ("layout/layout_audio_preview_0".equals(tag)) {
          return new LayoutAudioPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_audio_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYAUDIOSTORE: {
        if ("layout/layout_empty_audio_store_0".equals(tag)) {
          return new LayoutEmptyAudioStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_audio_store is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEPROMOTE: {
        if ("layout/layout_game_promote_0".equals(tag)) {
          return new GamePromoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_promote is invalid. Received: " + tag);
      }
      // The two video_detail item layouts are bound by IntroContentImpl and
      // RecommendVideoItemImpl.
      case  LAYOUT_LAYOUTVIDEODETAILINTROITEM: {
        if ("layout/layout_video_detail_intro_item_0".equals(tag)) {
          return new IntroContentImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_detail_intro_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEODETAILRECOMMENDITEM: {
        if ("layout/layout_video_detail_recommend_item_0".equals(tag)) {
          return new RecommendVideoItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_detail_recommend_item is invalid. Received: " + tag);
      }
      // Number 84, the highest internal number. A new layout numbered above it needs a case in
      // this switch, or its lookups end in the null below.
      case  LAYOUT_LAYOUTAPPRECORDEFFECTITEM: {
        if ("layout/layout_app_record_effect_item_0".equals(tag)) {
          return new RecordEffectItemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_record_effect_item is invalid. Received: " + tag);
      }
    }
    // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case in one of the two switches. This
    // line is reached only for a number that is in the table but has no case.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. A null or empty array returns null at
   * once. For a known layout, only the first view's tag is checked for null. No binding is built
   * on this path, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal lookup as the single-view method. An unknown layout gives 0, and
    // views[0] is then never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. The remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string back into its R.layout resource id, the reverse of the tag checks in
   * getDataBinder. Example: both "layout/act_tts_audio_0" and "layout-land/act_tts_audio_0" return
   * R.layout.act_tts_audio.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same result as a tag that is not
    // registered.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an unknown tag, and that is turned into 0. Since resource ids are
    // non-zero, 0 safely means "no layout of this module".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding-adapter id from InnerBrLookup. Example: 15 gives
   * "item" and 0 gives "_all". Any id outside 0 to 29 gives null, because SparseArray.get returns
   * null for missing keys, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the data binding library to consult, so bindings from these
   * libraries are found when this mapper returns null. A new list is built on each call, with
   * fresh mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity equals the number of mappers added below, so the list does not need to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // This is the mapper from the androidx base adapters library. The six after it come from the
    // other com.mivarex modules this one depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each of these module mappers is created with its no-argument constructor. Adding or removing
    // a module dependency means adding or removing its line here.
    result.add(new com.mivarex.discovery.common.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.gameapm.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.gamespaceview.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.record.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.thirds.DataBinderMapperImpl());
    result.add(new com.mivarex.player.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of bindable properties, indexed by binding-adapter id. As a nested class, its
   * table is built only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Ids run densely from 0 to 29, so this array holds exactly 30 keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0, "_all", is the name the data binding library uses for a change notice that covers
      // every property, not one particular field.
      sKeys.put(0, "_all");
      // The remaining names are in the order their put calls appear, from "ItemStr" to "vo", with
      // ids counting up from 1. An id must match the one the bindings use for the same property,
      // so inserting a name in the middle would shift every id after it.
      sKeys.put(1, "ItemStr");
      sKeys.put(2, "TimeLineItemVo");
      sKeys.put(3, "actionVo");
      sKeys.put(4, "adVo");
      sKeys.put(5, "apmVo");
      sKeys.put(6, "audioStore");
      sKeys.put(7, "checked");
      sKeys.put(8, "columnVo");
      sKeys.put(9, "commentVo");
      sKeys.put(10, "detailVo");
      sKeys.put(11, "editorTab");
      sKeys.put(12, "footer");
      sKeys.put(13, "foreignVo");
      sKeys.put(14, "gameInfo");
      sKeys.put(15, "item");
      sKeys.put(16, "itemChoiceSize");
      sKeys.put(17, "itemVo");
      sKeys.put(18, "landscapeVo");
      sKeys.put(19, "picture");
      sKeys.put(20, "recommendVideo");
      sKeys.put(21, "simpleVideo");
      sKeys.put(22, "skinVo");
      sKeys.put(23, "summaryVo");
      sKeys.put(24, "topicVo");
      sKeys.put(25, "userVo");
      sKeys.put(26, "versionInfo");
      sKeys.put(27, "videoDetailVo");
      sKeys.put(28, "videoVo");
      sKeys.put(29, "vo");
    }
  }

  /**
   * Holds the reverse table for getLayoutId, keyed by the exact tag strings that getDataBinder
   * compares against. Its table is built only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout ids. Several tags can share one value, so there
     * are more keys here than layouts in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(90);

    static {
      // Each tag string here must be spelled exactly like the literal in the matching switch case.
      // A mismatch would make getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/act_app_draft_0", R.layout.act_app_draft);
      sKeys.put("layout/act_app_main_home_0", R.layout.act_app_main_home);
      sKeys.put("layout/act_app_sharktime_fullscreen_play_0", R.layout.act_app_sharktime_fullscreen_play);
      sKeys.put("layout/act_app_tutorial_detail_0", R.layout.act_app_tutorial_detail);
      sKeys.put("layout/act_app_tutorial_detail_item_column_0", R.layout.act_app_tutorial_detail_item_column);
      sKeys.put("layout/act_app_tutorial_detail_item_title_0", R.layout.act_app_tutorial_detail_item_title);
      // Both variants of act_audio_record_store map to the same resource id. The same holds for
      // act_ssj_preview, act_tts_audio, item_audio_store and the two item_ssj_preview layouts,
      // which each add a "layout-land" key.
      sKeys.put("layout-land/act_audio_record_store_0", R.layout.act_audio_record_store);
      sKeys.put("layout/act_audio_record_store_0", R.layout.act_audio_record_store);
      sKeys.put("layout/act_audio_store_edit_0", R.layout.act_audio_store_edit);
      sKeys.put("layout/act_ssj_preview_0", R.layout.act_ssj_preview);
      sKeys.put("layout-land/act_ssj_preview_0", R.layout.act_ssj_preview);
      sKeys.put("layout/act_topic_special_list_0", R.layout.act_topic_special_list);
      sKeys.put("layout/act_tts_audio_0", R.layout.act_tts_audio);
      sKeys.put("layout-land/act_tts_audio_0", R.layout.act_tts_audio);
      sKeys.put("layout/act_user_skin_0", R.layout.act_user_skin);
      sKeys.put("layout/activity_ailab_upgrade_0", R.layout.activity_ailab_upgrade);
      sKeys.put("layout/fragment_audio_store_0", R.layout.fragment_audio_store);
      sKeys.put("layout/fragment_editor_single_music_setting_0", R.layout.fragment_editor_single_music_setting);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/frg_app_moment_ai_item_0", R.layout.frg_app_moment_ai_item);
      sKeys.put("layout/frg_app_online_video_detail_0", R.layout.frg_app_online_video_detail);
      sKeys.put("layout/frg_app_record_preview_0", R.layout.frg_app_record_preview);
      sKeys.put("layout/frg_app_settings_manual_config_0", R.layout.frg_app_settings_manual_config);
      sKeys.put("layout/frg_app_user_center_0", R.layout.frg_app_user_center);
      sKeys.put("layout/frg_factory_0", R.layout.frg_factory);
      sKeys.put("layout/frg_game_album_0", R.layout.frg_game_album);
      sKeys.put("layout/item_audio_store_0", R.layout.item_audio_store);
      sKeys.put("layout-land/item_audio_store_0", R.layout.item_audio_store);
      sKeys.put("layout/item_audio_store_edit_0", R.layout.item_audio_store_edit);
      sKeys.put("layout/item_choice_speed_0", R.layout.item_choice_speed);
      sKeys.put("layout/item_dub_type_0", R.layout.item_dub_type);
      sKeys.put("layout/item_editor_choice_music_0", R.layout.item_editor_choice_music);
      sKeys.put("layout/item_function_bar_0", R.layout.item_function_bar);
      sKeys.put("layout/item_moment_detail_player_0", R.layout.item_moment_detail_player);
      sKeys.put("layout/item_moment_details_picture_0", R.layout.item_moment_details_picture);
      sKeys.put("layout/item_publish_choice_music_0", R.layout.item_publish_choice_music);
      sKeys.put("layout-land/item_ssj_preview_action_0", R.layout.item_ssj_preview_action);
      sKeys.put("layout/item_ssj_preview_action_0", R.layout.item_ssj_preview_action);
      sKeys.put("layout-land/item_ssj_preview_skin_0", R.layout.item_ssj_preview_skin);
      sKeys.put("layout/item_ssj_preview_skin_0", R.layout.item_ssj_preview_skin);
      sKeys.put("layout/item_video_editer_choice_0", R.layout.item_video_editer_choice);
      sKeys.put("layout/item_video_editor_bubble_menu_0", R.layout.item_video_editor_bubble_menu);
      sKeys.put("layout/item_video_editor_menu_0", R.layout.item_video_editor_menu);
      sKeys.put("layout/item_video_editor_paster_menu_0", R.layout.item_video_editor_paster_menu);
      sKeys.put("layout/item_video_editor_tab_0", R.layout.item_video_editor_tab);
      sKeys.put("layout/layout_app_album_day_0", R.layout.layout_app_album_day);
      sKeys.put("layout/layout_app_album_empty_0", R.layout.layout_app_album_empty);
      sKeys.put("layout/layout_app_album_empty_video_0", R.layout.layout_app_album_empty_video);
      sKeys.put("layout/layout_app_album_month_0", R.layout.layout_app_album_month);
      sKeys.put("layout/layout_app_album_year_0", R.layout.layout_app_album_year);
      sKeys.put("layout/layout_app_draft_item_atomic_0", R.layout.layout_app_draft_item_atomic);
      sKeys.put("layout/layout_app_draft_item_vertical_timeline_0", R.layout.layout_app_draft_item_vertical_timeline);
      sKeys.put("layout/layout_app_editor_ai_item_atomic_0", R.layout.layout_app_editor_ai_item_atomic);
      sKeys.put("layout/layout_app_editor_ai_item_vertical_0", R.layout.layout_app_editor_ai_item_vertical);
      sKeys.put("layout/layout_app_editor_choice_item_atomic_0", R.layout.layout_app_editor_choice_item_atomic);
      sKeys.put("layout/layout_app_editor_choice_item_vertical_0", R.layout.layout_app_editor_choice_item_vertical);
      sKeys.put("layout/layout_app_editor_choice_items_0", R.layout.layout_app_editor_choice_items);
      sKeys.put("layout/layout_app_editor_item_vertical_timeline_0", R.layout.layout_app_editor_item_vertical_timeline);
      sKeys.put("layout/layout_app_factory_item_empty_0", R.layout.layout_app_factory_item_empty);
      sKeys.put("layout/layout_app_game_album_footer_tip_0", R.layout.layout_app_game_album_footer_tip);
      sKeys.put("layout/layout_app_game_video_item_0", R.layout.layout_app_game_video_item);
      sKeys.put("layout/layout_app_home_ad_item_0", R.layout.layout_app_home_ad_item);
      sKeys.put("layout/layout_app_home_video_item_0", R.layout.layout_app_home_video_item);
      // The layout-v29 tag and the plain tag of layout_app_landscape_item both return
      // R.layout.layout_app_landscape_item, mirroring the two branches of its case in
      // internalGetViewDataBinding1.
      sKeys.put("layout-v29/layout_app_landscape_item_0", R.layout.layout_app_landscape_item);
      sKeys.put("layout/layout_app_landscape_item_0", R.layout.layout_app_landscape_item);
      sKeys.put("layout/layout_app_moment_ai_item_atomic_0", R.layout.layout_app_moment_ai_item_atomic);
      sKeys.put("layout/layout_app_moment_ai_item_vertical_0", R.layout.layout_app_moment_ai_item_vertical);
      sKeys.put("layout/layout_app_moment_edit_item_video_0", R.layout.layout_app_moment_edit_item_video);
      sKeys.put("layout/layout_app_moment_item_atomic_0", R.layout.layout_app_moment_item_atomic);
      sKeys.put("layout/layout_app_moment_item_detail_0", R.layout.layout_app_moment_item_detail);
      sKeys.put("layout/layout_app_moment_item_empty_0", R.layout.layout_app_moment_item_empty);
      sKeys.put("layout/layout_app_moment_item_vertical_timeline_0", R.layout.layout_app_moment_item_vertical_timeline);
      sKeys.put("layout/layout_app_moment_local_item_atomic_0", R.layout.layout_app_moment_local_item_atomic);
      sKeys.put("layout/layout_app_moment_local_item_timeline_0", R.layout.layout_app_moment_local_item_timeline);
      sKeys.put("layout/layout_app_moment_manual_item_atomic_0", R.layout.layout_app_moment_manual_item_atomic);
      sKeys.put("layout/layout_app_online_video_comment_item_0", R.layout.layout_app_online_video_comment_item);
      sKeys.put("layout/layout_app_relation_item_0", R.layout.layout_app_relation_item);
      sKeys.put("layout/layout_app_self_video_item_0", R.layout.layout_app_self_video_item);
      sKeys.put("layout/layout_app_sharktime_apm_item_0", R.layout.layout_app_sharktime_apm_item);
      sKeys.put("layout/layout_app_sharktime_item_0", R.layout.layout_app_sharktime_item);
      sKeys.put("layout/layout_app_show_video_item_0", R.layout.layout_app_show_video_item);
      sKeys.put("layout/layout_app_tutorial_atomic_item_horizontal_0", R.layout.layout_app_tutorial_atomic_item_horizontal);
      sKeys.put("layout/layout_app_tutorial_atomic_item_vertical_0", R.layout.layout_app_tutorial_atomic_item_vertical);
      sKeys.put("layout/layout_app_tutorial_item_title_0", R.layout.layout_app_tutorial_item_title);
      sKeys.put("layout/layout_app_user_liked_or_collected_item_0", R.layout.layout_app_user_liked_or_collected_item);
      sKeys.put("layout/layout_audio_preview_0", R.layout.layout_audio_preview);
      sKeys.put("layout/layout_empty_audio_store_0", R.layout.layout_empty_audio_store);
      sKeys.put("layout/layout_game_promote_0", R.layout.layout_game_promote);
      sKeys.put("layout/layout_video_detail_intro_item_0", R.layout.layout_video_detail_intro_item);
      sKeys.put("layout/layout_video_detail_recommend_item_0", R.layout.layout_video_detail_recommend_item);
      // Last key, matching the record effect layout that is numbered 84. Each of the 84 layouts
      // has at least one tag here, and variants add more tags without adding layouts.
      sKeys.put("layout/layout_app_record_effect_item_0", R.layout.layout_app_record_effect_item);
    }
  }
}
