/*
 * Builds the view-binding object for each of 101 layouts from a layout resource id and the root
 * view's tag, and maps tag strings back to resource ids. getDataBinder turns an R.layout id into a
 * local id 1..101 through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view to carry a tag, and
 * hands the call to one of three create...GroupBinding switches chosen from that local id. In the
 * chosen case the tag must equal one exact string before the matching BindingImpl is constructed.
 * getLayoutId goes the other way through InnerLayoutIdLookup, convertBrIdToString reads the
 * one-entry InnerBrLookup, and collectDependencies names the mappers that handle layouts outside
 * this set. Every table is static and filled once in a static initializer, so a layout added or
 * removed must be changed in step in its constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, its
 * case and tag string, and its entry in InnerLayoutIdLookup.
 */
package com.welvotia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.databinding.FragmentBookCaseDetailBindingImpl;
import com.welvotia.databinding.FragmentCacheBookAudioPlayBindingImpl;
import com.welvotia.databinding.FragmentCacheBookVideoPlayBindingImpl;
import com.welvotia.databinding.FragmentCouponBindingImpl;
import com.welvotia.databinding.FragmentCouponCourseUsableBindingImpl;
import com.welvotia.databinding.FragmentCourseCacheDownloadBindingImpl;
import com.welvotia.databinding.FragmentCourseCacheFinishBindingImpl;
import com.welvotia.databinding.FragmentCourseJointListBindingImpl;
import com.welvotia.databinding.FragmentCoursePhasedBindingImpl;
import com.welvotia.databinding.FragmentDecFestivalBindingImpl;
import com.welvotia.databinding.FragmentDecFestivalOtherBindingImpl;
import com.welvotia.databinding.FragmentDouble11BindingImpl;
import com.welvotia.databinding.FragmentDoublePaysuccessBindingImpl;
import com.welvotia.databinding.FragmentEditAddressBindingImpl;
import com.welvotia.databinding.FragmentEverydayPreviousBindingImpl;
import com.welvotia.databinding.FragmentEverydayReadBindingImpl;
import com.welvotia.databinding.FragmentExtendBindingImpl;
import com.welvotia.databinding.FragmentFestivaQixiBindingImpl;
import com.welvotia.databinding.FragmentFissionInviteFriendBindingImpl;
import com.welvotia.databinding.FragmentFissionInviteListBindingImpl;
import com.welvotia.databinding.FragmentFissionRootBindingImpl;
import com.welvotia.databinding.FragmentHomeBindingImpl;
import com.welvotia.databinding.FragmentIntegralCenterBindingImpl;
import com.welvotia.databinding.FragmentIntegralDaySigninBindingImpl;
import com.welvotia.databinding.FragmentIntegralDetailBindingImpl;
import com.welvotia.databinding.FragmentListenBookPageBindingImpl;
import com.welvotia.databinding.FragmentMessageBindingImpl;
import com.welvotia.databinding.FragmentMyAddressBindingImpl;
import com.welvotia.databinding.FragmentMyCourseCacheBindingImpl;
import com.welvotia.databinding.FragmentMyCourseCacheListBindingImpl;
import com.welvotia.databinding.FragmentNotfiyManageBindingImpl;
import com.welvotia.databinding.FragmentOpenVipBindingImpl;
import com.welvotia.databinding.FragmentReadvipBindingImpl;
import com.welvotia.databinding.FragmentReadvipListBindingImpl;
import com.welvotia.databinding.FragmentRecommendBindingImpl;
import com.welvotia.databinding.FragmentRelationBindingImpl;
import com.welvotia.databinding.FragmentRelationHistoryTimeBindingImpl;
import com.welvotia.databinding.FragmentRelationPersonInfoBindingImpl;
import com.welvotia.databinding.FragmentRelationRootBindingImpl;
import com.welvotia.databinding.FragmentSearchBindingImpl;
import com.welvotia.databinding.FragmentStudyPlanningBindingImpl;
import com.welvotia.databinding.FragmentStudyPlanningLessonBindingImpl;
import com.welvotia.databinding.FragmentStudyPlanningPhotoBindingImpl;
import com.welvotia.databinding.FragmentTogetherReadBindingImpl;
import com.welvotia.databinding.FragmentUserDetailRankBindingImpl;
import com.welvotia.databinding.FragmentUserRankBindingImpl;
import com.welvotia.databinding.ItemBookBindingImpl;
import com.welvotia.databinding.ItemBookCacheDetailListBindingImpl;
import com.welvotia.databinding.ItemBookCacheListBindingImpl;
import com.welvotia.databinding.ItemBookCacheMineBindingImpl;
import com.welvotia.databinding.ItemBookCachePlayListBindingImpl;
import com.welvotia.databinding.ItemBookCaseBindingImpl;
import com.welvotia.databinding.ItemConfirmCourseBindingImpl;
import com.welvotia.databinding.ItemCourseCategoryBindingImpl;
import com.welvotia.databinding.ItemCourseJointBindingImpl;
import com.welvotia.databinding.ItemDaySigninBindingImpl;
import com.welvotia.databinding.ItemEverydayPreviousBindingImpl;
import com.welvotia.databinding.ItemEverydayReadBindingImpl;
import com.welvotia.databinding.ItemFissionBindingImpl;
import com.welvotia.databinding.ItemFissionInvitedBindingImpl;
import com.welvotia.databinding.ItemFreeWatchHorizontalBindingImpl;
import com.welvotia.databinding.ItemIntegralDetailBindingImpl;
import com.welvotia.databinding.ItemIntegralSigninBindingImpl;
import com.welvotia.databinding.ItemIntegralTaskBindingImpl;
import com.welvotia.databinding.ItemLearnNowBindingImpl;
import com.welvotia.databinding.ItemLessonSearchResultBindingImpl;
import com.welvotia.databinding.ItemMessageBindingImpl;
import com.welvotia.databinding.ItemQixiGiftBindingImpl;
import com.welvotia.databinding.ItemReadvipTabBindingImpl;
import com.welvotia.databinding.ItemRelationGridBindingImpl;
import com.welvotia.databinding.ItemRelationHistoryLabelBindingImpl;
import com.welvotia.databinding.ItemRelationHistoryPeopleBindingImpl;
import com.welvotia.databinding.ItemRelationHistoryTimeBindingImpl;
import com.welvotia.databinding.ItemRelationPersonBindingImpl;
import com.welvotia.databinding.ItemSearchHistoryBindingImpl;
import com.welvotia.databinding.ItemSearchHotBindingImpl;
import com.welvotia.databinding.ItemSearchRecommendBindingImpl;
import com.welvotia.databinding.ItemStudyPlanningStageBindingImpl;
import com.welvotia.databinding.ItemTogetherReadBindingImpl;
import com.welvotia.databinding.ItemUserRankBindingImpl;
import com.welvotia.databinding.LayoutReadvipTabBindingImpl;
import com.welvotia.databinding.PopIntegralSigninShareBindingImpl;
import com.welvotia.databinding.PopIntegralSigninSuccessBindingImpl;
import com.welvotia.databinding.PopInviteFriendLookLiveBindingImpl;
import com.welvotia.databinding.PopLessonSearchBindingImpl;
import com.welvotia.databinding.PopWinterHolidaySaveQrcodeBindingImpl;
import com.welvotia.databinding.ViewIntegralProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper base class and keeps no instance fields, so every instance
 * answers from the same static tables and any number of instances behave alike. The public methods
 * fall into three pairs of directions: resource id to binding (both getDataBinder overloads), tag
 * to resource id (getLayoutId), and numeric id to name (convertBrIdToString).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and run without gaps to 101. They must not start at 0, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of
   * ours". The numbers also decide the dispatch group: (id - 1) / 50 sends 1..50 to the first
   * group and 51..100 to the second and 101 to the third.
   */
  private static final int LAYOUT_FRAGMENTBOOKCASEDETAIL = 1;
  private static final int LAYOUT_FRAGMENTCACHEBOOKAUDIOPLAY = 2;
  private static final int LAYOUT_FRAGMENTCACHEBOOKVIDEOPLAY = 3;
  private static final int LAYOUT_FRAGMENTCOUPON = 4;
  private static final int LAYOUT_FRAGMENTCOUPONCOURSEUSABLE = 5;
  private static final int LAYOUT_FRAGMENTCOURSECACHEDOWNLOAD = 6;
  private static final int LAYOUT_FRAGMENTCOURSECACHEFINISH = 7;
  private static final int LAYOUT_FRAGMENTCOURSEJOINTLIST = 8;
  private static final int LAYOUT_FRAGMENTCOURSEPHASED = 9;
  private static final int LAYOUT_FRAGMENTDECFESTIVAL = 10;
  private static final int LAYOUT_FRAGMENTDECFESTIVALOTHER = 11;
  private static final int LAYOUT_FRAGMENTDOUBLE11 = 12;
  private static final int LAYOUT_FRAGMENTDOUBLEPAYSUCCESS = 13;
  private static final int LAYOUT_FRAGMENTEDITADDRESS = 14;
  private static final int LAYOUT_FRAGMENTEVERYDAYPREVIOUS = 15;
  private static final int LAYOUT_FRAGMENTEVERYDAYREAD = 16;
  private static final int LAYOUT_FRAGMENTEXTEND = 17;
  private static final int LAYOUT_FRAGMENTFESTIVAQIXI = 18;
  private static final int LAYOUT_FRAGMENTFISSIONINVITEFRIEND = 19;
  private static final int LAYOUT_FRAGMENTFISSIONINVITELIST = 20;
  private static final int LAYOUT_FRAGMENTFISSIONROOT = 21;
  private static final int LAYOUT_FRAGMENTHOME = 22;
  private static final int LAYOUT_FRAGMENTINTEGRALCENTER = 23;
  private static final int LAYOUT_FRAGMENTINTEGRALDAYSIGNIN = 24;
  private static final int LAYOUT_FRAGMENTINTEGRALDETAIL = 25;
  private static final int LAYOUT_FRAGMENTLISTENBOOKPAGE = 26;
  private static final int LAYOUT_FRAGMENTMESSAGE = 27;
  private static final int LAYOUT_FRAGMENTMYADDRESS = 28;
  private static final int LAYOUT_FRAGMENTMYCOURSECACHE = 29;
  private static final int LAYOUT_FRAGMENTMYCOURSECACHELIST = 30;
  private static final int LAYOUT_FRAGMENTNOTFIYMANAGE = 31;
  private static final int LAYOUT_FRAGMENTOPENVIP = 32;
  private static final int LAYOUT_FRAGMENTREADVIP = 33;
  private static final int LAYOUT_FRAGMENTREADVIPLIST = 34;
  private static final int LAYOUT_FRAGMENTRECOMMEND = 35;
  private static final int LAYOUT_FRAGMENTRELATION = 36;
  private static final int LAYOUT_FRAGMENTRELATIONHISTORYTIME = 37;
  private static final int LAYOUT_FRAGMENTRELATIONPERSONINFO = 38;
  private static final int LAYOUT_FRAGMENTRELATIONROOT = 39;
  private static final int LAYOUT_FRAGMENTSEARCH = 40;
  private static final int LAYOUT_FRAGMENTSTUDYPLANNING = 41;
  private static final int LAYOUT_FRAGMENTSTUDYPLANNINGLESSON = 42;
  private static final int LAYOUT_FRAGMENTSTUDYPLANNINGPHOTO = 43;
  private static final int LAYOUT_FRAGMENTTOGETHERREAD = 44;
  private static final int LAYOUT_FRAGMENTUSERDETAILRANK = 45;
  private static final int LAYOUT_FRAGMENTUSERRANK = 46;
  /**
   * Item layouts start at 47, still inside the first group, so the split between groups follows
   * the number alone and not the kind of layout: 47..50 are items built by
   * createFirstGroupBinding, while every id from 51 goes to later groups.
   */
  private static final int LAYOUT_ITEMBOOK = 47;
  private static final int LAYOUT_ITEMBOOKCACHEDETAILLIST = 48;
  private static final int LAYOUT_ITEMBOOKCACHELIST = 49;
  /**
   * 50 is the last id the first group takes, since (50 - 1) / 50 = 0. Each constant's value must
   * fall in the range of the method whose switch holds its case: if this value were changed to 51,
   * getDataBinder would send the layout to createSecondGroupBinding, which has no case for it, and
   * the call would return null instead of a binding.
   */
  private static final int LAYOUT_ITEMBOOKCACHEMINE = 50;
  /**
   * 51 opens the second group, because (51 - 1) / 50 = 1, and its case therefore sits in
   * createSecondGroupBinding rather than the first method.
   */
  private static final int LAYOUT_ITEMBOOKCACHEPLAYLIST = 51;
  private static final int LAYOUT_ITEMBOOKCASE = 52;
  private static final int LAYOUT_ITEMCONFIRMCOURSE = 53;
  private static final int LAYOUT_ITEMCOURSECATEGORY = 54;
  private static final int LAYOUT_ITEMCOURSEJOINT = 55;
  private static final int LAYOUT_ITEMDAYSIGNIN = 56;
  private static final int LAYOUT_ITEMEVERYDAYPREVIOUS = 57;
  private static final int LAYOUT_ITEMEVERYDAYREAD = 58;
  private static final int LAYOUT_ITEMFISSION = 59;
  private static final int LAYOUT_ITEMFISSIONINVITED = 60;
  private static final int LAYOUT_ITEMFREEWATCHHORIZONTAL = 61;
  private static final int LAYOUT_ITEMINTEGRALDETAIL = 62;
  private static final int LAYOUT_ITEMINTEGRALSIGNIN = 63;
  private static final int LAYOUT_ITEMINTEGRALTASK = 64;
  private static final int LAYOUT_ITEMLEARNNOW = 65;
  private static final int LAYOUT_ITEMLESSONSEARCHRESULT = 66;
  private static final int LAYOUT_ITEMMESSAGE = 67;
  private static final int LAYOUT_ITEMQIXIGIFT = 68;
  private static final int LAYOUT_ITEMREADVIPTAB = 69;
  private static final int LAYOUT_ITEMRELATIONGRID = 70;
  private static final int LAYOUT_ITEMRELATIONHISTORYLABEL = 71;
  private static final int LAYOUT_ITEMRELATIONHISTORYPEOPLE = 72;
  private static final int LAYOUT_ITEMRELATIONHISTORYTIME = 73;
  private static final int LAYOUT_ITEMRELATIONPERSON = 74;
  private static final int LAYOUT_ITEMSEARCHHISTORY = 75;
  private static final int LAYOUT_ITEMSEARCHHOT = 76;
  private static final int LAYOUT_ITEMSEARCHRECOMMEND = 77;
  private static final int LAYOUT_ITEMSTUDYPLANNINGSTAGE = 78;
  private static final int LAYOUT_ITEMTOGETHERREAD = 79;
  private static final int LAYOUT_ITEMUSERRANK = 80;
  /**
   * The layout_, pop_ and view_ layouts (81..87) continue the second group right after the item
   * layouts, keeping the same order as their imports and their puts below.
   */
  private static final int LAYOUT_LAYOUTREADVIPTAB = 81;
  private static final int LAYOUT_POPINTEGRALSIGNINSHARE = 82;
  private static final int LAYOUT_POPINTEGRALSIGNINSUCCESS = 83;
  private static final int LAYOUT_POPINVITEFRIENDLOOKLIVE = 84;
  private static final int LAYOUT_POPLESSONSEARCH = 85;
  private static final int LAYOUT_POPWINTERHOLIDAYSAVEQRCODE = 86;
  private static final int LAYOUT_VIEWINTEGRALPROGRESS = 87;
  /**
   * Ids 88..100 follow view_integral_progress instead of their alphabetical places among the
   * fragments and items. Their numbers still put them in the second group, and their binding
   * classes are named with full package paths in the cases instead of through imports.
   */
  private static final int LAYOUT_FRAGMENTSUMMERHOLIDAY = 88;
  private static final int LAYOUT_FRAGMENTSUMMERHOLIDAYCALENDAR = 89;
  private static final int LAYOUT_FRAGMENTSUMMERHOLIDAYROOT = 90;
  private static final int LAYOUT_FRAGMENTSUMMERHOLIDAYUSERDETAILRANK = 91;
  private static final int LAYOUT_FRAGMENTSUMMERHOLIDAYUSERRANK = 92;
  private static final int LAYOUT_ITEMCOURSEHIGHLT = 93;
  private static final int LAYOUT_ITEMSUMMERHOLIDAYCALENDAR = 94;
  private static final int LAYOUT_ITEMSUMMERHOLIDAYCALENDARCOURSE = 95;
  private static final int LAYOUT_ITEMSUMMERHOLIDAYCHANGECOURSE = 96;
  private static final int LAYOUT_ITEMSUMMERHOLIDAYTASK = 97;
  private static final int LAYOUT_ITEMSUMMERHOLIDAYUSERRANK = 98;
  private static final int LAYOUT_ITEMSUMMERHOLIDAYWEEK = 99;
  /**
   * 100 is the highest id the second group takes: (100 - 1) / 50 = 1, while 101 already gives 2.
   */
  private static final int LAYOUT_ITEMSYLLABUS = 100;
  /**
   * 101 is the only id in the third group, since (101 - 1) / 50 = 2. A further layout numbered
   * 102..150 would also land in createThirdGroupBinding and needs its case added there, and one
   * numbered 151 or more would give group 3, for which getDataBinder has no branch.
   */
  private static final int LAYOUT_LAYOUTCOUPONTOOLBAR = 101;

  /**
   * Keyed by R.layout resource id, with the local id 1..101 as the value. The initial capacity 101
   * equals the number of layouts registered below. The table is public, static and mutable, and
   * getDataBinder trusts whatever it holds.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // Each put links one layout resource id to one local id. Keys are resource ids, and
    // SparseIntArray.put replaces the value of an existing key, so if two puts used the same
    // R.layout value the later one would win and the earlier layout would no longer resolve to a
    // binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_book_case_detail, LAYOUT_FRAGMENTBOOKCASEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_cache_book_audio_play, LAYOUT_FRAGMENTCACHEBOOKAUDIOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_cache_book_video_play, LAYOUT_FRAGMENTCACHEBOOKVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_coupon_course_usable, LAYOUT_FRAGMENTCOUPONCOURSEUSABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_course_cache_download, LAYOUT_FRAGMENTCOURSECACHEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_course_cache_finish, LAYOUT_FRAGMENTCOURSECACHEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_course_joint_list, LAYOUT_FRAGMENTCOURSEJOINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_course_phased, LAYOUT_FRAGMENTCOURSEPHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_dec_festival, LAYOUT_FRAGMENTDECFESTIVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_dec_festival_other, LAYOUT_FRAGMENTDECFESTIVALOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_double11, LAYOUT_FRAGMENTDOUBLE11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_double_paysuccess, LAYOUT_FRAGMENTDOUBLEPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_edit_address, LAYOUT_FRAGMENTEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_everyday_previous, LAYOUT_FRAGMENTEVERYDAYPREVIOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_everyday_read, LAYOUT_FRAGMENTEVERYDAYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_extend, LAYOUT_FRAGMENTEXTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_festiva_qixi, LAYOUT_FRAGMENTFESTIVAQIXI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_fission_invite_friend, LAYOUT_FRAGMENTFISSIONINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_fission_invite_list, LAYOUT_FRAGMENTFISSIONINVITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_fission_root, LAYOUT_FRAGMENTFISSIONROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_integral_center, LAYOUT_FRAGMENTINTEGRALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_integral_day_signin, LAYOUT_FRAGMENTINTEGRALDAYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_integral_detail, LAYOUT_FRAGMENTINTEGRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_listen_book_page, LAYOUT_FRAGMENTLISTENBOOKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_my_address, LAYOUT_FRAGMENTMYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_my_course_cache, LAYOUT_FRAGMENTMYCOURSECACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_my_course_cache_list, LAYOUT_FRAGMENTMYCOURSECACHELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_notfiy_manage, LAYOUT_FRAGMENTNOTFIYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_open_vip, LAYOUT_FRAGMENTOPENVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_readvip, LAYOUT_FRAGMENTREADVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_readvip_list, LAYOUT_FRAGMENTREADVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_relation, LAYOUT_FRAGMENTRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_relation_history_time, LAYOUT_FRAGMENTRELATIONHISTORYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_relation_person_info, LAYOUT_FRAGMENTRELATIONPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_relation_root, LAYOUT_FRAGMENTRELATIONROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_study_planning, LAYOUT_FRAGMENTSTUDYPLANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_study_planning_lesson, LAYOUT_FRAGMENTSTUDYPLANNINGLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_study_planning_photo, LAYOUT_FRAGMENTSTUDYPLANNINGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_together_read, LAYOUT_FRAGMENTTOGETHERREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_user_detail_rank, LAYOUT_FRAGMENTUSERDETAILRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_user_rank, LAYOUT_FRAGMENTUSERRANK);
    // Entries go in the same order as the constants, but that order does not affect lookups,
    // because SparseIntArray keeps its keys sorted itself and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_book, LAYOUT_ITEMBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_book_cache_detail_list, LAYOUT_ITEMBOOKCACHEDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_book_cache_list, LAYOUT_ITEMBOOKCACHELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_book_cache_mine, LAYOUT_ITEMBOOKCACHEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_book_cache_play_list, LAYOUT_ITEMBOOKCACHEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_book_case, LAYOUT_ITEMBOOKCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_confirm_course, LAYOUT_ITEMCONFIRMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_course_category, LAYOUT_ITEMCOURSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_course_joint, LAYOUT_ITEMCOURSEJOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_day_signin, LAYOUT_ITEMDAYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_everyday_previous, LAYOUT_ITEMEVERYDAYPREVIOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_everyday_read, LAYOUT_ITEMEVERYDAYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_fission, LAYOUT_ITEMFISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_fission_invited, LAYOUT_ITEMFISSIONINVITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_free_watch_horizontal, LAYOUT_ITEMFREEWATCHHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_integral_detail, LAYOUT_ITEMINTEGRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_integral_signin, LAYOUT_ITEMINTEGRALSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_integral_task, LAYOUT_ITEMINTEGRALTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_learn_now, LAYOUT_ITEMLEARNNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_lesson_search_result, LAYOUT_ITEMLESSONSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_qixi_gift, LAYOUT_ITEMQIXIGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_readvip_tab, LAYOUT_ITEMREADVIPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_relation_grid, LAYOUT_ITEMRELATIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_relation_history_label, LAYOUT_ITEMRELATIONHISTORYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_relation_history_people, LAYOUT_ITEMRELATIONHISTORYPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_relation_history_time, LAYOUT_ITEMRELATIONHISTORYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_relation_person, LAYOUT_ITEMRELATIONPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_search_hot, LAYOUT_ITEMSEARCHHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_search_recommend, LAYOUT_ITEMSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_study_planning_stage, LAYOUT_ITEMSTUDYPLANNINGSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_together_read, LAYOUT_ITEMTOGETHERREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_user_rank, LAYOUT_ITEMUSERRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.layout_readvip_tab, LAYOUT_LAYOUTREADVIPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.pop_integral_signin_share, LAYOUT_POPINTEGRALSIGNINSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.pop_integral_signin_success, LAYOUT_POPINTEGRALSIGNINSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.pop_invite_friend_look_live, LAYOUT_POPINVITEFRIENDLOOKLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.pop_lesson_search, LAYOUT_POPLESSONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.pop_winter_holiday_save_qrcode, LAYOUT_POPWINTERHOLIDAYSAVEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.view_integral_progress, LAYOUT_VIEWINTEGRALPROGRESS);
    // The ids 88..101 registered here must each appear in the switch of the group their number
    // selects: 88..100 in createSecondGroupBinding and 101 in createThirdGroupBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_summer_holiday, LAYOUT_FRAGMENTSUMMERHOLIDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_summer_holiday_calendar, LAYOUT_FRAGMENTSUMMERHOLIDAYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_summer_holiday_root, LAYOUT_FRAGMENTSUMMERHOLIDAYROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_summer_holiday_user_detail_rank, LAYOUT_FRAGMENTSUMMERHOLIDAYUSERDETAILRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.fragment_summer_holiday_user_rank, LAYOUT_FRAGMENTSUMMERHOLIDAYUSERRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_course_highlt, LAYOUT_ITEMCOURSEHIGHLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_summer_holiday_calendar, LAYOUT_ITEMSUMMERHOLIDAYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_summer_holiday_calendar_course, LAYOUT_ITEMSUMMERHOLIDAYCALENDARCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_summer_holiday_change_course, LAYOUT_ITEMSUMMERHOLIDAYCHANGECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_summer_holiday_task, LAYOUT_ITEMSUMMERHOLIDAYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_summer_holiday_user_rank, LAYOUT_ITEMSUMMERHOLIDAYUSERRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_summer_holiday_week, LAYOUT_ITEMSUMMERHOLIDAYWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.item_syllabus, LAYOUT_ITEMSYLLABUS);
    // After this last put the table holds 101 entries, one for each local id 1..101, each value
    // used exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvotia.R.layout.layout_coupon_toolbar, LAYOUT_LAYOUTCOUPONTOOLBAR);
  }

  /**
   * Builds the binding for local ids 1..50. Every case follows one pattern: compare the view's tag
   * with the one string that belongs to that layout, construct the matching BindingImpl with the
   * given component and view on a match, and throw on any other tag. getDataBinder calls this only
   * after it has found the id in INTERNAL_LAYOUT_ID_LOOKUP, rejected a null tag and worked out
   * group 0.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Case labels are the LAYOUT_ constants; Java rejects duplicate constant labels in one switch,
    // so two constants given the same value would stop the class from compiling if both cases sat
    // in the same method.
    switch(localizedLayoutId) {
      // Worked path: a view inflated from fragment_book_case_detail has its resource id looked up
      // to local id 1, (1 - 1) / 50 = 0 picks this method, and the case succeeds only if the tag
      // reads layout/fragment_book_case_detail_0.
      case  LAYOUT_FRAGMENTBOOKCASEDETAIL: {
        // The string literal sits on the left of equals, so a tag that is not a String, or any
        // other unequal object, simply gives false and leads to the throw below rather than to a
        // cast or a NullPointerException.
        if ("layout/fragment_book_case_detail_0".equals(tag)) {
          return new FragmentBookCaseDetailBindingImpl(component, view);
        }
        // The message repeats the received tag through string concatenation, which uses the tag's
        // toString; a tag of the wrong layout, such as layout/fragment_home_0 arriving here, ends
        // the call with this IllegalArgumentException and no binding is created.
        throw new IllegalArgumentException("The tag for fragment_book_case_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCACHEBOOKAUDIOPLAY: {
        if ("layout/fragment_cache_book_audio_play_0".equals(tag)) {
          return new FragmentCacheBookAudioPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cache_book_audio_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCACHEBOOKVIDEOPLAY: {
        if ("layout/fragment_cache_book_video_play_0".equals(tag)) {
          return new FragmentCacheBookVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cache_book_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPON: {
        if ("layout/fragment_coupon_0".equals(tag)) {
          return new FragmentCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPONCOURSEUSABLE: {
        if ("layout/fragment_coupon_course_usable_0".equals(tag)) {
          return new FragmentCouponCourseUsableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_course_usable is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSECACHEDOWNLOAD: {
        if ("layout/fragment_course_cache_download_0".equals(tag)) {
          return new FragmentCourseCacheDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_cache_download is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSECACHEFINISH: {
        if ("layout/fragment_course_cache_finish_0".equals(tag)) {
          return new FragmentCourseCacheFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_cache_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEJOINTLIST: {
        if ("layout/fragment_course_joint_list_0".equals(tag)) {
          return new FragmentCourseJointListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_joint_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEPHASED: {
        if ("layout/fragment_course_phased_0".equals(tag)) {
          return new FragmentCoursePhasedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_phased is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDECFESTIVAL: {
        if ("layout/fragment_dec_festival_0".equals(tag)) {
          return new FragmentDecFestivalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dec_festival is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDECFESTIVALOTHER: {
        if ("layout/fragment_dec_festival_other_0".equals(tag)) {
          return new FragmentDecFestivalOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dec_festival_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOUBLE11: {
        if ("layout/fragment_double11_0".equals(tag)) {
          return new FragmentDouble11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_double11 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOUBLEPAYSUCCESS: {
        if ("layout/fragment_double_paysuccess_0".equals(tag)) {
          return new FragmentDoublePaysuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_double_paysuccess is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITADDRESS: {
        if ("layout/fragment_edit_address_0".equals(tag)) {
          return new FragmentEditAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVERYDAYPREVIOUS: {
        if ("layout/fragment_everyday_previous_0".equals(tag)) {
          return new FragmentEverydayPreviousBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_everyday_previous is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVERYDAYREAD: {
        if ("layout/fragment_everyday_read_0".equals(tag)) {
          return new FragmentEverydayReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_everyday_read is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXTEND: {
        if ("layout/fragment_extend_0".equals(tag)) {
          return new FragmentExtendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_extend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFESTIVAQIXI: {
        if ("layout/fragment_festiva_qixi_0".equals(tag)) {
          return new FragmentFestivaQixiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_festiva_qixi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFISSIONINVITEFRIEND: {
        if ("layout/fragment_fission_invite_friend_0".equals(tag)) {
          return new FragmentFissionInviteFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fission_invite_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFISSIONINVITELIST: {
        if ("layout/fragment_fission_invite_list_0".equals(tag)) {
          return new FragmentFissionInviteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fission_invite_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFISSIONROOT: {
        if ("layout/fragment_fission_root_0".equals(tag)) {
          return new FragmentFissionRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fission_root is invalid. Received: " + tag);
      }
      // Local id 22 for fragment_home: (22 - 1) / 50 = 0, so this layout is always built here and
      // its tag must be layout/fragment_home_0.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRALCENTER: {
        if ("layout/fragment_integral_center_0".equals(tag)) {
          return new FragmentIntegralCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integral_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRALDAYSIGNIN: {
        if ("layout/fragment_integral_day_signin_0".equals(tag)) {
          return new FragmentIntegralDaySigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integral_day_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRALDETAIL: {
        if ("layout/fragment_integral_detail_0".equals(tag)) {
          return new FragmentIntegralDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integral_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTENBOOKPAGE: {
        if ("layout/fragment_listen_book_page_0".equals(tag)) {
          return new FragmentListenBookPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listen_book_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYADDRESS: {
        if ("layout/fragment_my_address_0".equals(tag)) {
          return new FragmentMyAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCOURSECACHE: {
        if ("layout/fragment_my_course_cache_0".equals(tag)) {
          return new FragmentMyCourseCacheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_course_cache is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCOURSECACHELIST: {
        if ("layout/fragment_my_course_cache_list_0".equals(tag)) {
          return new FragmentMyCourseCacheListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_course_cache_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTFIYMANAGE: {
        if ("layout/fragment_notfiy_manage_0".equals(tag)) {
          return new FragmentNotfiyManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notfiy_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPENVIP: {
        if ("layout/fragment_open_vip_0".equals(tag)) {
          return new FragmentOpenVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADVIP: {
        if ("layout/fragment_readvip_0".equals(tag)) {
          return new FragmentReadvipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_readvip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADVIPLIST: {
        if ("layout/fragment_readvip_list_0".equals(tag)) {
          return new FragmentReadvipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_readvip_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMEND: {
        if ("layout/fragment_recommend_0".equals(tag)) {
          return new FragmentRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRELATION: {
        if ("layout/fragment_relation_0".equals(tag)) {
          return new FragmentRelationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_relation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRELATIONHISTORYTIME: {
        if ("layout/fragment_relation_history_time_0".equals(tag)) {
          return new FragmentRelationHistoryTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_relation_history_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRELATIONPERSONINFO: {
        if ("layout/fragment_relation_person_info_0".equals(tag)) {
          return new FragmentRelationPersonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_relation_person_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRELATIONROOT: {
        if ("layout/fragment_relation_root_0".equals(tag)) {
          return new FragmentRelationRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_relation_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDYPLANNING: {
        if ("layout/fragment_study_planning_0".equals(tag)) {
          return new FragmentStudyPlanningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_planning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDYPLANNINGLESSON: {
        if ("layout/fragment_study_planning_lesson_0".equals(tag)) {
          return new FragmentStudyPlanningLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_planning_lesson is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDYPLANNINGPHOTO: {
        if ("layout/fragment_study_planning_photo_0".equals(tag)) {
          return new FragmentStudyPlanningPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_planning_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOGETHERREAD: {
        if ("layout/fragment_together_read_0".equals(tag)) {
          return new FragmentTogetherReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_together_read is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAILRANK: {
        if ("layout/fragment_user_detail_rank_0".equals(tag)) {
          return new FragmentUserDetailRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_detail_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERRANK: {
        if ("layout/fragment_user_rank_0".equals(tag)) {
          return new FragmentUserRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_rank is invalid. Received: " + tag);
      }
      // item_book has local id 47 and is therefore an item layout handled by the first group;
      // moving it to another method would require renumbering its constant into that group's
      // range.
      case  LAYOUT_ITEMBOOK: {
        if ("layout/item_book_0".equals(tag)) {
          return new ItemBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKCACHEDETAILLIST: {
        if ("layout/item_book_cache_detail_list_0".equals(tag)) {
          return new ItemBookCacheDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_cache_detail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKCACHELIST: {
        if ("layout/item_book_cache_list_0".equals(tag)) {
          return new ItemBookCacheListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_cache_list is invalid. Received: " + tag);
      }
      // Last case of this switch, for local id 50. A local id between 1 and 50 that has no case
      // here would leave the switch and reach the return null below.
      case  LAYOUT_ITEMBOOKCACHEMINE: {
        if ("layout/item_book_cache_mine_0".equals(tag)) {
          return new ItemBookCacheMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_cache_mine is invalid. Received: " + tag);
      }
    }
    // Reached only when the id matches no case. Through getDataBinder this does not happen for ids
    // 1..50, but the method is public, so a direct call with any other id, such as 51, returns
    // null without reading the tag.
    return null;
  }

  /**
   * Builds the binding for local ids 51..100 under the same rules as the first group: the tag must
   * match exactly or the call throws, and an id with no case returns null.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Same dispatch as the first group, on the ids 51..100 that getDataBinder sends here when (id
    // - 1) / 50 equals 1.
    switch(localizedLayoutId) {
      // Local id 51: (51 - 1) / 50 = 1, the first value this switch receives from getDataBinder.
      case  LAYOUT_ITEMBOOKCACHEPLAYLIST: {
        if ("layout/item_book_cache_play_list_0".equals(tag)) {
          return new ItemBookCachePlayListBindingImpl(component, view);
        }
        // As in every case, a non-matching tag ends the call here; the layout named in the message
        // is the one selected by the resource id, not the one the tag names.
        throw new IllegalArgumentException("The tag for item_book_cache_play_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKCASE: {
        if ("layout/item_book_case_0".equals(tag)) {
          return new ItemBookCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_case is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONFIRMCOURSE: {
        if ("layout/item_confirm_course_0".equals(tag)) {
          return new ItemConfirmCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSECATEGORY: {
        if ("layout/item_course_category_0".equals(tag)) {
          return new ItemCourseCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSEJOINT: {
        if ("layout/item_course_joint_0".equals(tag)) {
          return new ItemCourseJointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_joint is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDAYSIGNIN: {
        if ("layout/item_day_signin_0".equals(tag)) {
          return new ItemDaySigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_day_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVERYDAYPREVIOUS: {
        if ("layout/item_everyday_previous_0".equals(tag)) {
          return new ItemEverydayPreviousBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_everyday_previous is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVERYDAYREAD: {
        if ("layout/item_everyday_read_0".equals(tag)) {
          return new ItemEverydayReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_everyday_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFISSION: {
        if ("layout/item_fission_0".equals(tag)) {
          return new ItemFissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fission is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFISSIONINVITED: {
        if ("layout/item_fission_invited_0".equals(tag)) {
          return new ItemFissionInvitedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fission_invited is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFREEWATCHHORIZONTAL: {
        if ("layout/item_free_watch_horizontal_0".equals(tag)) {
          return new ItemFreeWatchHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_watch_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALDETAIL: {
        if ("layout/item_integral_detail_0".equals(tag)) {
          return new ItemIntegralDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALSIGNIN: {
        if ("layout/item_integral_signin_0".equals(tag)) {
          return new ItemIntegralSigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALTASK: {
        if ("layout/item_integral_task_0".equals(tag)) {
          return new ItemIntegralTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEARNNOW: {
        if ("layout/item_learn_now_0".equals(tag)) {
          return new ItemLearnNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_now is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLESSONSEARCHRESULT: {
        if ("layout/item_lesson_search_result_0".equals(tag)) {
          return new ItemLessonSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQIXIGIFT: {
        if ("layout/item_qixi_gift_0".equals(tag)) {
          return new ItemQixiGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qixi_gift is invalid. Received: " + tag);
      }
      // item_readvip_tab (69) and layout_readvip_tab (81) have separate constants, cases and tag
      // strings; their tags differ only in the prefix before readvip, so each tag must be copied
      // exactly into its own case.
      case  LAYOUT_ITEMREADVIPTAB: {
        if ("layout/item_readvip_tab_0".equals(tag)) {
          return new ItemReadvipTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_readvip_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIONGRID: {
        if ("layout/item_relation_grid_0".equals(tag)) {
          return new ItemRelationGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relation_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIONHISTORYLABEL: {
        if ("layout/item_relation_history_label_0".equals(tag)) {
          return new ItemRelationHistoryLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relation_history_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIONHISTORYPEOPLE: {
        if ("layout/item_relation_history_people_0".equals(tag)) {
          return new ItemRelationHistoryPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relation_history_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIONHISTORYTIME: {
        if ("layout/item_relation_history_time_0".equals(tag)) {
          return new ItemRelationHistoryTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relation_history_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIONPERSON: {
        if ("layout/item_relation_person_0".equals(tag)) {
          return new ItemRelationPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relation_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORY: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHOT: {
        if ("layout/item_search_hot_0".equals(tag)) {
          return new ItemSearchHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRECOMMEND: {
        if ("layout/item_search_recommend_0".equals(tag)) {
          return new ItemSearchRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTUDYPLANNINGSTAGE: {
        if ("layout/item_study_planning_stage_0".equals(tag)) {
          return new ItemStudyPlanningStageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_study_planning_stage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOGETHERREAD: {
        if ("layout/item_together_read_0".equals(tag)) {
          return new ItemTogetherReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_together_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERRANK: {
        if ("layout/item_user_rank_0".equals(tag)) {
          return new ItemUserRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREADVIPTAB: {
        if ("layout/layout_readvip_tab_0".equals(tag)) {
          return new LayoutReadvipTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_readvip_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_POPINTEGRALSIGNINSHARE: {
        if ("layout/pop_integral_signin_share_0".equals(tag)) {
          return new PopIntegralSigninShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_integral_signin_share is invalid. Received: " + tag);
      }
      case  LAYOUT_POPINTEGRALSIGNINSUCCESS: {
        if ("layout/pop_integral_signin_success_0".equals(tag)) {
          return new PopIntegralSigninSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_integral_signin_success is invalid. Received: " + tag);
      }
      case  LAYOUT_POPINVITEFRIENDLOOKLIVE: {
        if ("layout/pop_invite_friend_look_live_0".equals(tag)) {
          return new PopInviteFriendLookLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_invite_friend_look_live is invalid. Received: " + tag);
      }
      case  LAYOUT_POPLESSONSEARCH: {
        if ("layout/pop_lesson_search_0".equals(tag)) {
          return new PopLessonSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_lesson_search is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINTERHOLIDAYSAVEQRCODE: {
        if ("layout/pop_winter_holiday_save_qrcode_0".equals(tag)) {
          return new PopWinterHolidaySaveQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_winter_holiday_save_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINTEGRALPROGRESS: {
        if ("layout/view_integral_progress_0".equals(tag)) {
          return new ViewIntegralProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_integral_progress is invalid. Received: " + tag);
      }
      // From here on the BindingImpl classes are written with their full package name instead of
      // an import. The effect on the code is the same; only the lookup of the class name differs.
      case  LAYOUT_FRAGMENTSUMMERHOLIDAY: {
        if ("layout/fragment_summer_holiday_0".equals(tag)) {
          return new com.welvotia.databinding.FragmentSummerHolidayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summer_holiday is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUMMERHOLIDAYCALENDAR: {
        if ("layout/fragment_summer_holiday_calendar_0".equals(tag)) {
          return new com.welvotia.databinding.FragmentSummerHolidayCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summer_holiday_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUMMERHOLIDAYROOT: {
        if ("layout/fragment_summer_holiday_root_0".equals(tag)) {
          return new com.welvotia.databinding.FragmentSummerHolidayRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summer_holiday_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUMMERHOLIDAYUSERDETAILRANK: {
        if ("layout/fragment_summer_holiday_user_detail_rank_0".equals(tag)) {
          return new com.welvotia.databinding.FragmentSummerHolidayUserDetailRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summer_holiday_user_detail_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUMMERHOLIDAYUSERRANK: {
        if ("layout/fragment_summer_holiday_user_rank_0".equals(tag)) {
          return new com.welvotia.databinding.FragmentSummerHolidayUserRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summer_holiday_user_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSEHIGHLT: {
        if ("layout/item_course_highlt_0".equals(tag)) {
          return new com.welvotia.databinding.ItemCourseHighltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_highlt is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUMMERHOLIDAYCALENDAR: {
        if ("layout/item_summer_holiday_calendar_0".equals(tag)) {
          return new com.welvotia.databinding.ItemSummerHolidayCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_summer_holiday_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUMMERHOLIDAYCALENDARCOURSE: {
        if ("layout/item_summer_holiday_calendar_course_0".equals(tag)) {
          return new com.welvotia.databinding.ItemSummerHolidayCalendarCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_summer_holiday_calendar_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUMMERHOLIDAYCHANGECOURSE: {
        if ("layout/item_summer_holiday_change_course_0".equals(tag)) {
          return new com.welvotia.databinding.ItemSummerHolidayChangeCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_summer_holiday_change_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUMMERHOLIDAYTASK: {
        if ("layout/item_summer_holiday_task_0".equals(tag)) {
          return new com.welvotia.databinding.ItemSummerHolidayTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_summer_holiday_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUMMERHOLIDAYUSERRANK: {
        if ("layout/item_summer_holiday_user_rank_0".equals(tag)) {
          return new com.welvotia.databinding.ItemSummerHolidayUserRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_summer_holiday_user_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUMMERHOLIDAYWEEK: {
        if ("layout/item_summer_holiday_week_0".equals(tag)) {
          return new com.welvotia.databinding.ItemSummerHolidayWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_summer_holiday_week is invalid. Received: " + tag);
      }
      // Local id 100, the last value for this group: (100 - 1) / 50 = 1. Its tag string must match
      // the one registered for item_syllabus in InnerLayoutIdLookup, or getLayoutId and this check
      // would disagree about the same layout.
      case  LAYOUT_ITEMSYLLABUS: {
        if ("layout/item_syllabus_0".equals(tag)) {
          return new com.welvotia.databinding.ItemSyllabusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_syllabus is invalid. Received: " + tag);
      }
    }
    // Returned when the id has no case in this switch, for example when a direct caller passes 1
    // or 101.
    return null;
  }

  /** Builds the binding for local ids 101.. under the same rules as the other groups. */
  public final ViewDataBinding createThirdGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Holds a single case today; any later id from 102 to 150 added to the lookup table would also
    // be routed here by getDataBinder and needs its case in this switch.
    switch(localizedLayoutId) {
      // Local id 101: (101 - 1) / 50 = 2.
      case  LAYOUT_LAYOUTCOUPONTOOLBAR: {
        if ("layout/layout_coupon_toolbar_0".equals(tag)) {
          return new com.welvotia.databinding.LayoutCouponToolbarBindingImpl(component, view);
        }
        // Same rule as the other groups: the tag for layout_coupon_toolbar must read
        // layout/layout_coupon_toolbar_0 exactly, or this exception ends the call.
        throw new IllegalArgumentException("The tag for layout_coupon_toolbar is invalid. Received: " + tag);
      }
    }
    // Any id other than 101 falls through to null.
    return null;
  }

  /**
   * Returns the mappers of the libraries whose layouts this module can also bind. This mapper
   * answers only for its own 101 layouts and returns null or 0 for anything else, so layouts from
   * these libraries must be resolved through the mappers listed here. The capacity 5 matches the
   * number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper objects are created on each call, so callers that keep the result
    // own it and changes to it do not reach later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry is the mapper of the androidx data binding base adapters library; the others
    // come from the libraries and modules named by their packages, each holding its own tables for
    // its own layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dy.common.DataBinderMapperImpl());
    result.add(new com.dy.loginlibrary.DataBinderMapperImpl());
    // The coupon package's mapper is listed even though this class also binds a coupon-named
    // layout (layout_coupon_toolbar, id 101); a given layout is found only in the mapper whose
    // tables register its resource id.
    result.add(new com.welvotia.coupon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one inflated view: an R.layout id that this class registers gives a new binding for
   * that view, an unregistered id gives null so other mappers can be tried, and a registered id
   * with a missing or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id that no put registered, SparseIntArray.get gives its default 0, the check
    // below fails and the method ends at return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Negative values never occur because every stored local id is 1..101. The check therefore only
    // separates "registered" from "missing".
    if(localizedLayoutId > 0) {
      // Only the view passed in is read; its tag is compared later against the exact string for
      // the layout chosen by the resource id.
      final Object tag = view.getTag();
      // A registered layout whose view has no tag stops here with a RuntimeException; it is not
      // reported as null, so the caller learns that the view was not set up for binding rather
      // than that the layout is unknown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Group 0 covers local ids 1..50; the result of the group method, including a thrown
      // exception for a bad tag, passes straight back to the caller.
      if (group == 0) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
      // Group 1 covers local ids 51..100.
      if (group == 1) {
        return createSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
      // Group 2 covers local ids 101..150; only 101 is registered.
      if (group == 2) {
        return createThirdGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unregistered resource ids, and also for a registered id whose group is 3 or
    // more, which no id from 1 to 101 produces.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It applies the same lookup and null-tag
   * check as the single-view version but uses only the first view of the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also guarantees that views[0]
    // below has an element to read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: 0 means the resource id is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; tags on the other views of the array are never read. A
      // null first element would make this call throw a NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a registered layout whose first view has no tag ends with
        // this RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No create...GroupBinding method is called on this path, so for every input that gets past
    // the checks above, registered or not, the result is null.
    return null;
  }

  /**
   * Maps a root-view tag string to its layout resource id through InnerLayoutIdLookup; it is the
   * reverse of the tag checks in the create...GroupBinding methods and returns 0 for anything it
   * does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same answer as an unknown tag, so callers cannot tell the
    // two cases apart from the result.
    if (tag == null) {
      return 0;
    }
    // HashMap.get compares keys with String.equals, so the tag must match a key exactly;
    // layout/fragment_home_0 gives the fragment_home resource id, while layout/fragment_home_1 or
    // any case change gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before returning avoids unboxing a null Integer into int, which would throw
    // a NullPointerException; an unknown tag therefore yields 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a numeric id in InnerBrLookup, or null when none is stored.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and the null is passed back unchanged; with
    // the table as filled below, id 0 gives _all and any other id, such as 1, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Held in a nested static class so that its table is built by Java class initialization on first
   * use of the class, which happens the first time convertBrIdToString reads sKeys, and not when
   * the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches the one entry added below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only entry, mapped to the name _all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from root-view tag string to layout resource id, read only by getLayoutId. Like
   * InnerBrLookup it is built on first use of this nested class. Its keys must be the same strings
   * as the literals in the create...GroupBinding cases, or getLayoutId would return 0 for a tag
   * those cases accept, or a resource id for a tag they reject.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The map is public, static and mutable, and getLayoutId returns whatever value it finds here;
     * it holds 101 entries, one per layout registered in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(101);

    static {
      // Each key is the layout name framed as layout/<name>_0 and each value is that layout's
      // R.layout id, the same id that INTERNAL_LAYOUT_ID_LOOKUP uses as its key, so the two tables
      // join on resource id.
      sKeys.put("layout/fragment_book_case_detail_0", com.welvotia.R.layout.fragment_book_case_detail);
      sKeys.put("layout/fragment_cache_book_audio_play_0", com.welvotia.R.layout.fragment_cache_book_audio_play);
      sKeys.put("layout/fragment_cache_book_video_play_0", com.welvotia.R.layout.fragment_cache_book_video_play);
      sKeys.put("layout/fragment_coupon_0", com.welvotia.R.layout.fragment_coupon);
      sKeys.put("layout/fragment_coupon_course_usable_0", com.welvotia.R.layout.fragment_coupon_course_usable);
      sKeys.put("layout/fragment_course_cache_download_0", com.welvotia.R.layout.fragment_course_cache_download);
      sKeys.put("layout/fragment_course_cache_finish_0", com.welvotia.R.layout.fragment_course_cache_finish);
      sKeys.put("layout/fragment_course_joint_list_0", com.welvotia.R.layout.fragment_course_joint_list);
      sKeys.put("layout/fragment_course_phased_0", com.welvotia.R.layout.fragment_course_phased);
      sKeys.put("layout/fragment_dec_festival_0", com.welvotia.R.layout.fragment_dec_festival);
      sKeys.put("layout/fragment_dec_festival_other_0", com.welvotia.R.layout.fragment_dec_festival_other);
      sKeys.put("layout/fragment_double11_0", com.welvotia.R.layout.fragment_double11);
      sKeys.put("layout/fragment_double_paysuccess_0", com.welvotia.R.layout.fragment_double_paysuccess);
      sKeys.put("layout/fragment_edit_address_0", com.welvotia.R.layout.fragment_edit_address);
      sKeys.put("layout/fragment_everyday_previous_0", com.welvotia.R.layout.fragment_everyday_previous);
      sKeys.put("layout/fragment_everyday_read_0", com.welvotia.R.layout.fragment_everyday_read);
      sKeys.put("layout/fragment_extend_0", com.welvotia.R.layout.fragment_extend);
      sKeys.put("layout/fragment_festiva_qixi_0", com.welvotia.R.layout.fragment_festiva_qixi);
      sKeys.put("layout/fragment_fission_invite_friend_0", com.welvotia.R.layout.fragment_fission_invite_friend);
      sKeys.put("layout/fragment_fission_invite_list_0", com.welvotia.R.layout.fragment_fission_invite_list);
      sKeys.put("layout/fragment_fission_root_0", com.welvotia.R.layout.fragment_fission_root);
      sKeys.put("layout/fragment_home_0", com.welvotia.R.layout.fragment_home);
      sKeys.put("layout/fragment_integral_center_0", com.welvotia.R.layout.fragment_integral_center);
      sKeys.put("layout/fragment_integral_day_signin_0", com.welvotia.R.layout.fragment_integral_day_signin);
      sKeys.put("layout/fragment_integral_detail_0", com.welvotia.R.layout.fragment_integral_detail);
      sKeys.put("layout/fragment_listen_book_page_0", com.welvotia.R.layout.fragment_listen_book_page);
      sKeys.put("layout/fragment_message_0", com.welvotia.R.layout.fragment_message);
      sKeys.put("layout/fragment_my_address_0", com.welvotia.R.layout.fragment_my_address);
      sKeys.put("layout/fragment_my_course_cache_0", com.welvotia.R.layout.fragment_my_course_cache);
      sKeys.put("layout/fragment_my_course_cache_list_0", com.welvotia.R.layout.fragment_my_course_cache_list);
      sKeys.put("layout/fragment_notfiy_manage_0", com.welvotia.R.layout.fragment_notfiy_manage);
      sKeys.put("layout/fragment_open_vip_0", com.welvotia.R.layout.fragment_open_vip);
      sKeys.put("layout/fragment_readvip_0", com.welvotia.R.layout.fragment_readvip);
      sKeys.put("layout/fragment_readvip_list_0", com.welvotia.R.layout.fragment_readvip_list);
      sKeys.put("layout/fragment_recommend_0", com.welvotia.R.layout.fragment_recommend);
      sKeys.put("layout/fragment_relation_0", com.welvotia.R.layout.fragment_relation);
      sKeys.put("layout/fragment_relation_history_time_0", com.welvotia.R.layout.fragment_relation_history_time);
      sKeys.put("layout/fragment_relation_person_info_0", com.welvotia.R.layout.fragment_relation_person_info);
      sKeys.put("layout/fragment_relation_root_0", com.welvotia.R.layout.fragment_relation_root);
      sKeys.put("layout/fragment_search_0", com.welvotia.R.layout.fragment_search);
      sKeys.put("layout/fragment_study_planning_0", com.welvotia.R.layout.fragment_study_planning);
      sKeys.put("layout/fragment_study_planning_lesson_0", com.welvotia.R.layout.fragment_study_planning_lesson);
      sKeys.put("layout/fragment_study_planning_photo_0", com.welvotia.R.layout.fragment_study_planning_photo);
      sKeys.put("layout/fragment_together_read_0", com.welvotia.R.layout.fragment_together_read);
      sKeys.put("layout/fragment_user_detail_rank_0", com.welvotia.R.layout.fragment_user_detail_rank);
      sKeys.put("layout/fragment_user_rank_0", com.welvotia.R.layout.fragment_user_rank);
      // The item entries begin here; HashMap ignores insertion order, so the order of these puts
      // affects nothing, and a repeated key would replace the earlier value.
      sKeys.put("layout/item_book_0", com.welvotia.R.layout.item_book);
      sKeys.put("layout/item_book_cache_detail_list_0", com.welvotia.R.layout.item_book_cache_detail_list);
      sKeys.put("layout/item_book_cache_list_0", com.welvotia.R.layout.item_book_cache_list);
      sKeys.put("layout/item_book_cache_mine_0", com.welvotia.R.layout.item_book_cache_mine);
      sKeys.put("layout/item_book_cache_play_list_0", com.welvotia.R.layout.item_book_cache_play_list);
      sKeys.put("layout/item_book_case_0", com.welvotia.R.layout.item_book_case);
      sKeys.put("layout/item_confirm_course_0", com.welvotia.R.layout.item_confirm_course);
      sKeys.put("layout/item_course_category_0", com.welvotia.R.layout.item_course_category);
      sKeys.put("layout/item_course_joint_0", com.welvotia.R.layout.item_course_joint);
      sKeys.put("layout/item_day_signin_0", com.welvotia.R.layout.item_day_signin);
      sKeys.put("layout/item_everyday_previous_0", com.welvotia.R.layout.item_everyday_previous);
      sKeys.put("layout/item_everyday_read_0", com.welvotia.R.layout.item_everyday_read);
      sKeys.put("layout/item_fission_0", com.welvotia.R.layout.item_fission);
      sKeys.put("layout/item_fission_invited_0", com.welvotia.R.layout.item_fission_invited);
      sKeys.put("layout/item_free_watch_horizontal_0", com.welvotia.R.layout.item_free_watch_horizontal);
      sKeys.put("layout/item_integral_detail_0", com.welvotia.R.layout.item_integral_detail);
      sKeys.put("layout/item_integral_signin_0", com.welvotia.R.layout.item_integral_signin);
      sKeys.put("layout/item_integral_task_0", com.welvotia.R.layout.item_integral_task);
      sKeys.put("layout/item_learn_now_0", com.welvotia.R.layout.item_learn_now);
      sKeys.put("layout/item_lesson_search_result_0", com.welvotia.R.layout.item_lesson_search_result);
      sKeys.put("layout/item_message_0", com.welvotia.R.layout.item_message);
      sKeys.put("layout/item_qixi_gift_0", com.welvotia.R.layout.item_qixi_gift);
      sKeys.put("layout/item_readvip_tab_0", com.welvotia.R.layout.item_readvip_tab);
      sKeys.put("layout/item_relation_grid_0", com.welvotia.R.layout.item_relation_grid);
      sKeys.put("layout/item_relation_history_label_0", com.welvotia.R.layout.item_relation_history_label);
      sKeys.put("layout/item_relation_history_people_0", com.welvotia.R.layout.item_relation_history_people);
      sKeys.put("layout/item_relation_history_time_0", com.welvotia.R.layout.item_relation_history_time);
      sKeys.put("layout/item_relation_person_0", com.welvotia.R.layout.item_relation_person);
      sKeys.put("layout/item_search_history_0", com.welvotia.R.layout.item_search_history);
      sKeys.put("layout/item_search_hot_0", com.welvotia.R.layout.item_search_hot);
      sKeys.put("layout/item_search_recommend_0", com.welvotia.R.layout.item_search_recommend);
      sKeys.put("layout/item_study_planning_stage_0", com.welvotia.R.layout.item_study_planning_stage);
      sKeys.put("layout/item_together_read_0", com.welvotia.R.layout.item_together_read);
      sKeys.put("layout/item_user_rank_0", com.welvotia.R.layout.item_user_rank);
      sKeys.put("layout/layout_readvip_tab_0", com.welvotia.R.layout.layout_readvip_tab);
      sKeys.put("layout/pop_integral_signin_share_0", com.welvotia.R.layout.pop_integral_signin_share);
      sKeys.put("layout/pop_integral_signin_success_0", com.welvotia.R.layout.pop_integral_signin_success);
      sKeys.put("layout/pop_invite_friend_look_live_0", com.welvotia.R.layout.pop_invite_friend_look_live);
      sKeys.put("layout/pop_lesson_search_0", com.welvotia.R.layout.pop_lesson_search);
      sKeys.put("layout/pop_winter_holiday_save_qrcode_0", com.welvotia.R.layout.pop_winter_holiday_save_qrcode);
      sKeys.put("layout/view_integral_progress_0", com.welvotia.R.layout.view_integral_progress);
      // Entries for ids 88..100 follow the same layout/<name>_0 form, matching the tag literals in
      // the second group's cases that use full package names.
      sKeys.put("layout/fragment_summer_holiday_0", com.welvotia.R.layout.fragment_summer_holiday);
      sKeys.put("layout/fragment_summer_holiday_calendar_0", com.welvotia.R.layout.fragment_summer_holiday_calendar);
      sKeys.put("layout/fragment_summer_holiday_root_0", com.welvotia.R.layout.fragment_summer_holiday_root);
      sKeys.put("layout/fragment_summer_holiday_user_detail_rank_0", com.welvotia.R.layout.fragment_summer_holiday_user_detail_rank);
      sKeys.put("layout/fragment_summer_holiday_user_rank_0", com.welvotia.R.layout.fragment_summer_holiday_user_rank);
      sKeys.put("layout/item_course_highlt_0", com.welvotia.R.layout.item_course_highlt);
      sKeys.put("layout/item_summer_holiday_calendar_0", com.welvotia.R.layout.item_summer_holiday_calendar);
      sKeys.put("layout/item_summer_holiday_calendar_course_0", com.welvotia.R.layout.item_summer_holiday_calendar_course);
      sKeys.put("layout/item_summer_holiday_change_course_0", com.welvotia.R.layout.item_summer_holiday_change_course);
      sKeys.put("layout/item_summer_holiday_task_0", com.welvotia.R.layout.item_summer_holiday_task);
      sKeys.put("layout/item_summer_holiday_user_rank_0", com.welvotia.R.layout.item_summer_holiday_user_rank);
      sKeys.put("layout/item_summer_holiday_week_0", com.welvotia.R.layout.item_summer_holiday_week);
      sKeys.put("layout/item_syllabus_0", com.welvotia.R.layout.item_syllabus);
      // The last entry, for the only third-group layout; after it the map holds 101 distinct keys,
      // the same count as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_coupon_toolbar_0", com.welvotia.R.layout.layout_coupon_toolbar);
    }
  }
}
