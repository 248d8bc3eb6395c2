/*
 * Builds data binding objects for this app's layouts. A static table turns each R.layout id into a
 * local id from 1 to 89. getDataBinder checks the root view's tag and passes the local id to one
 * of two switch methods, which construct the matching binding class. getLayoutId does the reverse
 * lookup, from a tag string to an R.layout id, and convertBrIdToString names variable ids through
 * a one-entry table. Every table is filled in a static initializer and only read afterwards. The
 * local-id constants, the lookup puts, the switch cases and the reverse map must therefore change
 * together whenever a layout is added, removed or renumbered.
 */
package jp.beltenor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.beltenor.app.databinding.ActivityMainBindingImpl;
import jp.beltenor.app.databinding.AmountViewBindingImpl;
import jp.beltenor.app.databinding.AppToastBindingImpl;
import jp.beltenor.app.databinding.AutoScaleDistanceViewBindingImpl;
import jp.beltenor.app.databinding.BottomNavigationViewBindingImpl;
import jp.beltenor.app.databinding.BottomSheetImageChooserBindingImpl;
import jp.beltenor.app.databinding.BottomSheetRadioBindingImpl;
import jp.beltenor.app.databinding.CartProductRowBindingImpl;
import jp.beltenor.app.databinding.CategoryFilterItemRowBindingImpl;
import jp.beltenor.app.databinding.CounterViewBigBindingImpl;
import jp.beltenor.app.databinding.CounterViewBindingImpl;
import jp.beltenor.app.databinding.DialogAutoScaleGuideBindingImpl;
import jp.beltenor.app.databinding.DialogCalendarBindingImpl;
import jp.beltenor.app.databinding.DialogHelpCategoryBindingImpl;
import jp.beltenor.app.databinding.DialogHelpConsultantBindingImpl;
import jp.beltenor.app.databinding.DialogInAppNotificationBindingImpl;
import jp.beltenor.app.databinding.DialogOutOfServiceBindingImpl;
import jp.beltenor.app.databinding.DialogPurchasedHistoryBindingImpl;
import jp.beltenor.app.databinding.DialogRepairBindingImpl;
import jp.beltenor.app.databinding.DialogSurveyCategoryBindingImpl;
import jp.beltenor.app.databinding.DialogSurveyReminderBindingImpl;
import jp.beltenor.app.databinding.DialogUserProductSubCategoryBindingImpl;
import jp.beltenor.app.databinding.DialogWelcomeBindingImpl;
import jp.beltenor.app.databinding.FloorListDropDownItemRowBindingImpl;
import jp.beltenor.app.databinding.FragmentAutoScaleBindingImpl;
import jp.beltenor.app.databinding.FragmentCartBindingImpl;
import jp.beltenor.app.databinding.FragmentErrorScreenBindingImpl;
import jp.beltenor.app.databinding.FragmentGeofenceAlertBindingImpl;
import jp.beltenor.app.databinding.FragmentImageFullScreenBindingImpl;
import jp.beltenor.app.databinding.FragmentLoginBindingImpl;
import jp.beltenor.app.databinding.FragmentLoginErrorScreenBindingImpl;
import jp.beltenor.app.databinding.FragmentMyAccountBindingImpl;
import jp.beltenor.app.databinding.FragmentOrderStatusBindingImpl;
import jp.beltenor.app.databinding.FragmentQrProductDetailBindingImpl;
import jp.beltenor.app.databinding.FragmentScanBindingImpl;
import jp.beltenor.app.databinding.FragmentSingleImageFullScreenBindingImpl;
import jp.beltenor.app.databinding.FragmentSplashBindingImpl;
import jp.beltenor.app.databinding.FragmentStoreMapBindingImpl;
import jp.beltenor.app.databinding.FragmentStoreSelectionBindingImpl;
import jp.beltenor.app.databinding.FragmentSurveyBindingImpl;
import jp.beltenor.app.databinding.FragmentUserProductCategoryBindingImpl;
import jp.beltenor.app.databinding.FragmentUserProductCategoryWithTypeBindingImpl;
import jp.beltenor.app.databinding.FragmentUserProductFormBindingImpl;
import jp.beltenor.app.databinding.FullScreenCarouselItemBindingImpl;
import jp.beltenor.app.databinding.HelpMultipleCategoryItemRowBindingImpl;
import jp.beltenor.app.databinding.HelpViewBindingImpl;
import jp.beltenor.app.databinding.LoaderLayoutBindingImpl;
import jp.beltenor.app.databinding.MonthRowLayoutBindingImpl;
import jp.beltenor.app.databinding.MultiFloorCategoryRowBindingImpl;
import jp.beltenor.app.databinding.DalronixAlertDialogBindingImpl;
import jp.beltenor.app.databinding.DalronixAlertImageDialogBindingImpl;
import jp.beltenor.app.databinding.OrderFinalViewBindingImpl;
import jp.beltenor.app.databinding.OrderHeaderRowBindingImpl;
import jp.beltenor.app.databinding.OrderPackViewBindingImpl;
import jp.beltenor.app.databinding.OrderProductRowBindingImpl;
import jp.beltenor.app.databinding.OrderReadyViewBindingImpl;
import jp.beltenor.app.databinding.OrderStatusProductRowBindingImpl;
import jp.beltenor.app.databinding.OrderStatusViewBindingImpl;
import jp.beltenor.app.databinding.ProductImageCarouselItemBindingImpl;
import jp.beltenor.app.databinding.ProfileViewBindingImpl;
import jp.beltenor.app.databinding.QrProductVariantItemRowBindingImpl;
import jp.beltenor.app.databinding.QuestionDropItemRowBindingImpl;
import jp.beltenor.app.databinding.QuestionRecyclerItemRowBindingImpl;
import jp.beltenor.app.databinding.RadioBottomSheetRowBindingImpl;
import jp.beltenor.app.databinding.RecyclerErrorViewBindingImpl;
import jp.beltenor.app.databinding.RecyclerLoadingViewBindingImpl;
import jp.beltenor.app.databinding.RegionRowItemBindingImpl;
import jp.beltenor.app.databinding.SnackErrorViewBindingImpl;
import jp.beltenor.app.databinding.StoreCategoryIconRowBindingImpl;
import jp.beltenor.app.databinding.StoreRegionRowItemBindingImpl;
import jp.beltenor.app.databinding.StoreSearchRowItemBindingImpl;
import jp.beltenor.app.databinding.SurveyCategoryItemRowBindingImpl;
import jp.beltenor.app.databinding.SurveyDropdownChildItemRowBindingImpl;
import jp.beltenor.app.databinding.SurveyNextPreviousItemBindingImpl;
import jp.beltenor.app.databinding.SurveySubmitItemRowBindingImpl;
import jp.beltenor.app.databinding.TapOptionImageItemRowBindingImpl;
import jp.beltenor.app.databinding.TapOptionItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductAddImageRowBindingImpl;
import jp.beltenor.app.databinding.UserProductCategoryItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductDateItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductDropItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductEdittextItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductImageItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductImageRowBindingImpl;
import jp.beltenor.app.databinding.UserProductMeasurementItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductRowBindingImpl;
import jp.beltenor.app.databinding.UserProductSubCategoryItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductSubmitItemRowBindingImpl;
import jp.beltenor.app.databinding.UserProductTextviewItemRowBindingImpl;

/**
 * Implements the DataBinderMapper contract for this module's 89 binding layouts. It holds no
 * instance state: every field and table is static. Any number of instances therefore answer
 * identically, and no method here writes to a table after the static initializers finish.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run densely from 1 to 89, and 1 is the smallest on purpose. SparseIntArray.get
     * returns 0 for a missing key, so 0 must stay unused to mean "not a layout this mapper knows".
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    /**
     * These constants are never Android resource ids. They are only the keys the two switch
     * statements test and the values stored in INTERNAL_LAYOUT_ID_LOOKUP. They can be renumbered
     * if the lookup puts and the case blocks move with them, and if ids 1 to 50 stay in the first
     * switch method.
     */
    private static final int LAYOUT_AMOUNTVIEW = 2;

    private static final int LAYOUT_APPTOAST = 3;

    private static final int LAYOUT_AUTOSCALEDISTANCEVIEW = 4;

    private static final int LAYOUT_BOTTOMNAVIGATIONVIEW = 5;

    private static final int LAYOUT_BOTTOMSHEETIMAGECHOOSER = 6;

    private static final int LAYOUT_BOTTOMSHEETRADIO = 7;

    private static final int LAYOUT_CARTPRODUCTROW = 8;

    private static final int LAYOUT_CATEGORYFILTERITEMROW = 9;

    /**
     * Local id 10. It differs from counter_view_big's id 11 by one, and each has its own case, tag
     * literal and binding class.
     */
    private static final int LAYOUT_COUNTERVIEW = 10;

    private static final int LAYOUT_COUNTERVIEWBIG = 11;

    private static final int LAYOUT_DIALOGAUTOSCALEGUIDE = 12;

    private static final int LAYOUT_DIALOGCALENDAR = 13;

    private static final int LAYOUT_DIALOGHELPCATEGORY = 14;

    private static final int LAYOUT_DIALOGHELPCONSULTANT = 15;

    private static final int LAYOUT_DIALOGINAPPNOTIFICATION = 16;

    private static final int LAYOUT_DIALOGOUTOFSERVICE = 17;

    private static final int LAYOUT_DIALOGPURCHASEDHISTORY = 18;

    private static final int LAYOUT_DIALOGREPAIR = 19;

    private static final int LAYOUT_DIALOGSURVEYCATEGORY = 20;

    private static final int LAYOUT_DIALOGSURVEYREMINDER = 21;

    private static final int LAYOUT_DIALOGUSERPRODUCTSUBCATEGORY = 22;

    private static final int LAYOUT_DIALOGWELCOME = 23;

    private static final int LAYOUT_FLOORLISTDROPDOWNITEMROW = 24;

    private static final int LAYOUT_FRAGMENTAUTOSCALE = 25;

    private static final int LAYOUT_FRAGMENTCART = 26;

    private static final int LAYOUT_FRAGMENTERRORSCREEN = 27;

    private static final int LAYOUT_FRAGMENTGEOFENCEALERT = 28;

    private static final int LAYOUT_FRAGMENTIMAGEFULLSCREEN = 29;

    /**
     * Local id 30. Worked example of the routing: (30 - 1) / 50 = 0 in integer division, so
     * getDataBinder sends it to internalGetViewDataBinding0.
     */
    private static final int LAYOUT_FRAGMENTLOGIN = 30;

    private static final int LAYOUT_FRAGMENTLOGINERRORSCREEN = 31;

    private static final int LAYOUT_FRAGMENTMYACCOUNT = 32;

    private static final int LAYOUT_FRAGMENTORDERSTATUS = 33;

    private static final int LAYOUT_FRAGMENTQRPRODUCTDETAIL = 34;

    private static final int LAYOUT_FRAGMENTSCAN = 35;

    private static final int LAYOUT_FRAGMENTSINGLEIMAGEFULLSCREEN = 36;

    private static final int LAYOUT_FRAGMENTSPLASH = 37;

    private static final int LAYOUT_FRAGMENTSTOREMAP = 38;

    private static final int LAYOUT_FRAGMENTSTORESELECTION = 39;

    private static final int LAYOUT_FRAGMENTSURVEY = 40;

    private static final int LAYOUT_FRAGMENTUSERPRODUCTCATEGORY = 41;

    private static final int LAYOUT_FRAGMENTUSERPRODUCTCATEGORYWITHTYPE = 42;

    private static final int LAYOUT_FRAGMENTUSERPRODUCTFORM = 43;

    private static final int LAYOUT_FULLSCREENCAROUSELITEM = 44;

    private static final int LAYOUT_HELPMULTIPLECATEGORYITEMROW = 45;

    private static final int LAYOUT_HELPVIEW = 46;

    private static final int LAYOUT_LOADERLAYOUT = 47;

    private static final int LAYOUT_MONTHROWLAYOUT = 48;

    private static final int LAYOUT_MULTIFLOORCATEGORYROW = 49;

    /**
     * 50 is the highest id routed to the first switch method: (50 - 1) / 50 = 49 / 50 = 0. Its
     * case block is therefore the last one in internalGetViewDataBinding0.
     */
    private static final int LAYOUT_NOJIMAALERTDIALOG = 50;

    /**
     * 51 is the lowest id routed to the second switch method: (51 - 1) / 50 = 1. Moving a layout
     * across the 50/51 boundary also means moving its case block from one switch method to the
     * other, or getDataBinder will reach a switch with no matching case and return null.
     */
    private static final int LAYOUT_NOJIMAALERTIMAGEDIALOG = 51;

    private static final int LAYOUT_ORDERFINALVIEW = 52;

    private static final int LAYOUT_ORDERHEADERROW = 53;

    private static final int LAYOUT_ORDERPACKVIEW = 54;

    private static final int LAYOUT_ORDERPRODUCTROW = 55;

    private static final int LAYOUT_ORDERREADYVIEW = 56;

    private static final int LAYOUT_ORDERSTATUSPRODUCTROW = 57;

    private static final int LAYOUT_ORDERSTATUSVIEW = 58;

    private static final int LAYOUT_PRODUCTIMAGECAROUSELITEM = 59;

    private static final int LAYOUT_PROFILEVIEW = 60;

    private static final int LAYOUT_QRPRODUCTVARIANTITEMROW = 61;

    private static final int LAYOUT_QUESTIONDROPITEMROW = 62;

    private static final int LAYOUT_QUESTIONRECYCLERITEMROW = 63;

    private static final int LAYOUT_RADIOBOTTOMSHEETROW = 64;

    private static final int LAYOUT_RECYCLERERRORVIEW = 65;

    private static final int LAYOUT_RECYCLERLOADINGVIEW = 66;

    private static final int LAYOUT_REGIONROWITEM = 67;

    private static final int LAYOUT_SNACKERRORVIEW = 68;

    private static final int LAYOUT_STORECATEGORYICONROW = 69;

    private static final int LAYOUT_STOREREGIONROWITEM = 70;

    private static final int LAYOUT_STORESEARCHROWITEM = 71;

    private static final int LAYOUT_SURVEYCATEGORYITEMROW = 72;

    private static final int LAYOUT_SURVEYDROPDOWNCHILDITEMROW = 73;

    private static final int LAYOUT_SURVEYNEXTPREVIOUSITEM = 74;

    private static final int LAYOUT_SURVEYSUBMITITEMROW = 75;

    private static final int LAYOUT_TAPOPTIONIMAGEITEMROW = 76;

    private static final int LAYOUT_TAPOPTIONITEMROW = 77;

    private static final int LAYOUT_USERPRODUCTADDIMAGEROW = 78;

    private static final int LAYOUT_USERPRODUCTCATEGORYITEMROW = 79;

    private static final int LAYOUT_USERPRODUCTDATEITEMROW = 80;

    private static final int LAYOUT_USERPRODUCTDROPITEMROW = 81;

    private static final int LAYOUT_USERPRODUCTEDITTEXTITEMROW = 82;

    private static final int LAYOUT_USERPRODUCTIMAGEITEMROW = 83;

    private static final int LAYOUT_USERPRODUCTIMAGEROW = 84;

    private static final int LAYOUT_USERPRODUCTMEASUREMENTITEMROW = 85;

    private static final int LAYOUT_USERPRODUCTROW = 86;

    private static final int LAYOUT_USERPRODUCTSUBCATEGORYITEMROW = 87;

    private static final int LAYOUT_USERPRODUCTSUBMITITEMROW = 88;

    /**
     * Highest local id: (89 - 1) / 50 = 1, so every id stays within method indices 0 and 1, the
     * two that getDataBinder dispatches. Ids up to 100 would still map to index 1. Id 101 would
     * give (101 - 1) / 50 = 2, which has no case in getDataBinder and would come back as null.
     */
    private static final int LAYOUT_USERPRODUCTTEXTVIEWITEMROW = 89;

    /**
     * Maps an Android R.layout id to its local id. It is private and written only in the static
     * block below. The capacity of 89 equals the number of puts, so the backing arrays never grow.
     * SparseIntArray stores keys sorted and finds them by binary search over unboxed ints, so a
     * lookup costs about seven comparisons for 89 keys.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

    static {
        // The static block runs once, during class initialization, before any method of this class
        // can read the table. If two puts ever used the same R.layout key, the later put would
        // overwrite the earlier one and leave that local id with no way to be reached.
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.amount_view, LAYOUT_AMOUNTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.app_toast, LAYOUT_APPTOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.auto_scale_distance_view, LAYOUT_AUTOSCALEDISTANCEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.bottom_navigation_view, LAYOUT_BOTTOMNAVIGATIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.bottom_sheet_image_chooser, LAYOUT_BOTTOMSHEETIMAGECHOOSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.bottom_sheet_radio, LAYOUT_BOTTOMSHEETRADIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.cart_product_row, LAYOUT_CARTPRODUCTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.category_filter_item_row, LAYOUT_CATEGORYFILTERITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.counter_view, LAYOUT_COUNTERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.counter_view_big, LAYOUT_COUNTERVIEWBIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_auto_scale_guide, LAYOUT_DIALOGAUTOSCALEGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_calendar, LAYOUT_DIALOGCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_help_category, LAYOUT_DIALOGHELPCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_help_consultant, LAYOUT_DIALOGHELPCONSULTANT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_in_app_notification, LAYOUT_DIALOGINAPPNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_out_of_service, LAYOUT_DIALOGOUTOFSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_purchased_history, LAYOUT_DIALOGPURCHASEDHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_repair, LAYOUT_DIALOGREPAIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_survey_category, LAYOUT_DIALOGSURVEYCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_survey_reminder, LAYOUT_DIALOGSURVEYREMINDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_user_product_sub_category, LAYOUT_DIALOGUSERPRODUCTSUBCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dialog_welcome, LAYOUT_DIALOGWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.floor_list_drop_down_item_row, LAYOUT_FLOORLISTDROPDOWNITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_auto_scale, LAYOUT_FRAGMENTAUTOSCALE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_error_screen, LAYOUT_FRAGMENTERRORSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_geofence_alert, LAYOUT_FRAGMENTGEOFENCEALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_image_full_screen, LAYOUT_FRAGMENTIMAGEFULLSCREEN);
        // fragment_login maps to 30 and fragment_login_error_screen, on the next line, maps to 31.
        // Both land in the first switch method because each is at most 50.
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_login_error_screen, LAYOUT_FRAGMENTLOGINERRORSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_order_status, LAYOUT_FRAGMENTORDERSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_qr_product_detail, LAYOUT_FRAGMENTQRPRODUCTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_single_image_full_screen, LAYOUT_FRAGMENTSINGLEIMAGEFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_store_map, LAYOUT_FRAGMENTSTOREMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_store_selection, LAYOUT_FRAGMENTSTORESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_survey, LAYOUT_FRAGMENTSURVEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_user_product_category, LAYOUT_FRAGMENTUSERPRODUCTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_user_product_category_with_type, LAYOUT_FRAGMENTUSERPRODUCTCATEGORYWITHTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.fragment_user_product_form, LAYOUT_FRAGMENTUSERPRODUCTFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.full_screen_carousel_item, LAYOUT_FULLSCREENCAROUSELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.help_multiple_category_item_row, LAYOUT_HELPMULTIPLECATEGORYITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.help_view, LAYOUT_HELPVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.loader_layout, LAYOUT_LOADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.month_row_layout, LAYOUT_MONTHROWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.multi_floor_category_row, LAYOUT_MULTIFLOORCATEGORYROW);
        // This layout maps to local id 50, so its case block sits at the very end of
        // internalGetViewDataBinding0 even though it is listed among layouts near the group
        // boundary.
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dalronix_alert_dialog, LAYOUT_NOJIMAALERTDIALOG);
        // This layout maps to local id 51, the first id of the second group, so its case is the
        // first one in internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.dalronix_alert_image_dialog, LAYOUT_NOJIMAALERTIMAGEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.order_final_view, LAYOUT_ORDERFINALVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.order_header_row, LAYOUT_ORDERHEADERROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.order_pack_view, LAYOUT_ORDERPACKVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.order_product_row, LAYOUT_ORDERPRODUCTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.order_ready_view, LAYOUT_ORDERREADYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.order_status_product_row, LAYOUT_ORDERSTATUSPRODUCTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.order_status_view, LAYOUT_ORDERSTATUSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.product_image_carousel_item, LAYOUT_PRODUCTIMAGECAROUSELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.profile_view, LAYOUT_PROFILEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.qr_product_variant_item_row, LAYOUT_QRPRODUCTVARIANTITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.question_drop_item_row, LAYOUT_QUESTIONDROPITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.question_recycler_item_row, LAYOUT_QUESTIONRECYCLERITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.radio_bottom_sheet_row, LAYOUT_RADIOBOTTOMSHEETROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.recycler_error_view, LAYOUT_RECYCLERERRORVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.recycler_loading_view, LAYOUT_RECYCLERLOADINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.region_row_item, LAYOUT_REGIONROWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.snack_error_view, LAYOUT_SNACKERRORVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.store_category_icon_row, LAYOUT_STORECATEGORYICONROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.store_region_row_item, LAYOUT_STOREREGIONROWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.store_search_row_item, LAYOUT_STORESEARCHROWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.survey_category_item_row, LAYOUT_SURVEYCATEGORYITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.survey_dropdown_child_item_row, LAYOUT_SURVEYDROPDOWNCHILDITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.survey_next_previous_item, LAYOUT_SURVEYNEXTPREVIOUSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.survey_submit_item_row, LAYOUT_SURVEYSUBMITITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.tap_option_image_item_row, LAYOUT_TAPOPTIONIMAGEITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.tap_option_item_row, LAYOUT_TAPOPTIONITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_add_image_row, LAYOUT_USERPRODUCTADDIMAGEROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_category_item_row, LAYOUT_USERPRODUCTCATEGORYITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_date_item_row, LAYOUT_USERPRODUCTDATEITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_drop_item_row, LAYOUT_USERPRODUCTDROPITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_edittext_item_row, LAYOUT_USERPRODUCTEDITTEXTITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_image_item_row, LAYOUT_USERPRODUCTIMAGEITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_image_row, LAYOUT_USERPRODUCTIMAGEROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_measurement_item_row, LAYOUT_USERPRODUCTMEASUREMENTITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_row, LAYOUT_USERPRODUCTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_sub_category_item_row, LAYOUT_USERPRODUCTSUBCATEGORYITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_submit_item_row, LAYOUT_USERPRODUCTSUBMITITEMROW);
        // Last put: local id 89. The table now holds exactly 89 keys. Any R.layout id not listed
        // in this block reads back as 0, and getDataBinder answers it with null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.beltenor.app.R.layout.user_product_textview_item_row, LAYOUT_USERPRODUCTTEXTVIEWITEMROW);
    }

    /**
     * Resolves local ids 1 to 50. For the id it is given, it compares the tag with the exact tag
     * string that layout's root view carries. On a match it constructs the binding class from the
     * component and the view. On a mismatch it throws IllegalArgumentException naming the layout
     * and the tag it received. equals is called on the string literal, so a null tag would fail
     * the test rather than raise NullPointerException, though getDataBinder has already rejected
     * null tags.
     */
    private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
                                                        int localizedLayoutId, Object tag) {
        // Every case either returns or throws, so no case falls through to the next even though
        // none has a break. An id without a case here drops out of the switch to the final return.
        switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // Example: a view inflated from activity_main arrives with local id 1 and must
                    // carry exactly "layout/activity_main_0". A tag that differs in any character
                    // or in letter case, or a tag that is not a String at all, fails equals and
                    // reaches the throw below.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    // Concatenation prints the received tag with toString, or as "null", so the
                    // message shows what the view actually carried. That is usually enough to see
                    // that the view came from another layout.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_AMOUNTVIEW: {
                    if ("layout/amount_view_0".equals(tag)) {
                        return new AmountViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for amount_view is invalid. Received: " + tag);
                }
                // Local id 3: (3 - 1) / 50 = 0, so app_toast is resolved here. The tag literal,
                // the binding class and the layout name in the message must all name the same
                // layout, or a valid view is rejected or bound to the wrong class.
                case  LAYOUT_APPTOAST: {
                    if ("layout/app_toast_0".equals(tag)) {
                        return new AppToastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_toast is invalid. Received: " + tag);
                }
                case  LAYOUT_AUTOSCALEDISTANCEVIEW: {
                    if ("layout/auto_scale_distance_view_0".equals(tag)) {
                        return new AutoScaleDistanceViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for auto_scale_distance_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMNAVIGATIONVIEW: {
                    if ("layout/bottom_navigation_view_0".equals(tag)) {
                        return new BottomNavigationViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_navigation_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETIMAGECHOOSER: {
                    if ("layout/bottom_sheet_image_chooser_0".equals(tag)) {
                        return new BottomSheetImageChooserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_image_chooser is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETRADIO: {
                    if ("layout/bottom_sheet_radio_0".equals(tag)) {
                        return new BottomSheetRadioBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_radio is invalid. Received: " + tag);
                }
                // Local id 8. Every case shares this check-then-construct shape, and only the tag
                // literal, the binding class and the message text change. When a layout is
                // renamed, all three must change along with the matching key in
                // InnerLayoutIdLookup.
                case  LAYOUT_CARTPRODUCTROW: {
                    if ("layout/cart_product_row_0".equals(tag)) {
                        return new CartProductRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cart_product_row is invalid. Received: " + tag);
                }
                case  LAYOUT_CATEGORYFILTERITEMROW: {
                    if ("layout/category_filter_item_row_0".equals(tag)) {
                        return new CategoryFilterItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for category_filter_item_row is invalid. Received: " + tag);
                }
                // counter_view and counter_view_big share a prefix but cannot satisfy each other's
                // case. The comparison is exact equality on the full tag, so
                // "layout/counter_view_big_0" fails this test and would throw if it ever arrived
                // with id 10.
                case  LAYOUT_COUNTERVIEW: {
                    if ("layout/counter_view_0".equals(tag)) {
                        return new CounterViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for counter_view is invalid. Received: " + tag);
                }
                // Local id 11. It gets a separate binding class from counter_view because the two
                // layouts have different tags and are constructed by different case blocks.
                case  LAYOUT_COUNTERVIEWBIG: {
                    if ("layout/counter_view_big_0".equals(tag)) {
                        return new CounterViewBigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for counter_view_big is invalid. Received: " + tag);
                }
                // Local id 12: (12 - 1) / 50 = 0. The dialog layouts from here through id 23 all
                // resolve in this method.
                case  LAYOUT_DIALOGAUTOSCALEGUIDE: {
                    if ("layout/dialog_auto_scale_guide_0".equals(tag)) {
                        return new DialogAutoScaleGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_auto_scale_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCALENDAR: {
                    if ("layout/dialog_calendar_0".equals(tag)) {
                        return new DialogCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_calendar is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHELPCATEGORY: {
                    if ("layout/dialog_help_category_0".equals(tag)) {
                        return new DialogHelpCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_help_category is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHELPCONSULTANT: {
                    if ("layout/dialog_help_consultant_0".equals(tag)) {
                        return new DialogHelpConsultantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_help_consultant is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGINAPPNOTIFICATION: {
                    if ("layout/dialog_in_app_notification_0".equals(tag)) {
                        return new DialogInAppNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_in_app_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGOUTOFSERVICE: {
                    if ("layout/dialog_out_of_service_0".equals(tag)) {
                        return new DialogOutOfServiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_out_of_service is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPURCHASEDHISTORY: {
                    if ("layout/dialog_purchased_history_0".equals(tag)) {
                        return new DialogPurchasedHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_purchased_history is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGREPAIR: {
                    if ("layout/dialog_repair_0".equals(tag)) {
                        return new DialogRepairBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_repair is invalid. Received: " + tag);
                }
                // Local id 20. The tag must end in "_0" exactly as written, and a tag with any
                // other suffix is rejected here.
                case  LAYOUT_DIALOGSURVEYCATEGORY: {
                    if ("layout/dialog_survey_category_0".equals(tag)) {
                        return new DialogSurveyCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_survey_category is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSURVEYREMINDER: {
                    if ("layout/dialog_survey_reminder_0".equals(tag)) {
                        return new DialogSurveyReminderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_survey_reminder is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGUSERPRODUCTSUBCATEGORY: {
                    if ("layout/dialog_user_product_sub_category_0".equals(tag)) {
                        return new DialogUserProductSubCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_user_product_sub_category is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGWELCOME: {
                    if ("layout/dialog_welcome_0".equals(tag)) {
                        return new DialogWelcomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_welcome is invalid. Received: " + tag);
                }
                // Local id 24. Like every row layout in this switch, it is built one binding per
                // view, so each root view handed to getDataBinder must carry its own tag.
                case  LAYOUT_FLOORLISTDROPDOWNITEMROW: {
                    if ("layout/floor_list_drop_down_item_row_0".equals(tag)) {
                        return new FloorListDropDownItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for floor_list_drop_down_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAUTOSCALE: {
                    if ("layout/fragment_auto_scale_0".equals(tag)) {
                        return new FragmentAutoScaleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_auto_scale is invalid. Received: " + tag);
                }
                // Local id 26: (26 - 1) / 50 = 0. The fragment layouts run from id 25 to id 43 and
                // all resolve in this method.
                case  LAYOUT_FRAGMENTCART: {
                    if ("layout/fragment_cart_0".equals(tag)) {
                        return new FragmentCartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTERRORSCREEN: {
                    if ("layout/fragment_error_screen_0".equals(tag)) {
                        return new FragmentErrorScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_error_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGEOFENCEALERT: {
                    if ("layout/fragment_geofence_alert_0".equals(tag)) {
                        return new FragmentGeofenceAlertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_geofence_alert is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIMAGEFULLSCREEN: {
                    if ("layout/fragment_image_full_screen_0".equals(tag)) {
                        return new FragmentImageFullScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_full_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOGIN: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                // Local id 31. Its tag "layout/fragment_login_error_screen_0" begins with the same
                // words as fragment_login's tag, but exact equality keeps the two cases apart.
                case  LAYOUT_FRAGMENTLOGINERRORSCREEN: {
                    if ("layout/fragment_login_error_screen_0".equals(tag)) {
                        return new FragmentLoginErrorScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login_error_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMYACCOUNT: {
                    if ("layout/fragment_my_account_0".equals(tag)) {
                        return new FragmentMyAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORDERSTATUS: {
                    if ("layout/fragment_order_status_0".equals(tag)) {
                        return new FragmentOrderStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_order_status is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTQRPRODUCTDETAIL: {
                    if ("layout/fragment_qr_product_detail_0".equals(tag)) {
                        return new FragmentQrProductDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_qr_product_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCAN: {
                    if ("layout/fragment_scan_0".equals(tag)) {
                        return new FragmentScanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSINGLEIMAGEFULLSCREEN: {
                    if ("layout/fragment_single_image_full_screen_0".equals(tag)) {
                        return new FragmentSingleImageFullScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_single_image_full_screen is invalid. Received: " + tag);
                }
                // Local id 37. The constructor receives the same component and view that
                // getDataBinder was given, and nothing else.
                case  LAYOUT_FRAGMENTSPLASH: {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new FragmentSplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTOREMAP: {
                    if ("layout/fragment_store_map_0".equals(tag)) {
                        return new FragmentStoreMapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_map is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTORESELECTION: {
                    if ("layout/fragment_store_selection_0".equals(tag)) {
                        return new FragmentStoreSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSURVEY: {
                    if ("layout/fragment_survey_0".equals(tag)) {
                        return new FragmentSurveyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
                }
                // Local id 41. fragment_user_product_category_with_type, at id 42, has a longer
                // tag with the same start, and each is matched only by its own literal.
                case  LAYOUT_FRAGMENTUSERPRODUCTCATEGORY: {
                    if ("layout/fragment_user_product_category_0".equals(tag)) {
                        return new FragmentUserProductCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_product_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUSERPRODUCTCATEGORYWITHTYPE: {
                    if ("layout/fragment_user_product_category_with_type_0".equals(tag)) {
                        return new FragmentUserProductCategoryWithTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_product_category_with_type is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUSERPRODUCTFORM: {
                    if ("layout/fragment_user_product_form_0".equals(tag)) {
                        return new FragmentUserProductFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_product_form is invalid. Received: " + tag);
                }
                // Local id 44: (44 - 1) / 50 = 0, so the carousel item is still inside the first
                // group.
                case  LAYOUT_FULLSCREENCAROUSELITEM: {
                    if ("layout/full_screen_carousel_item_0".equals(tag)) {
                        return new FullScreenCarouselItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for full_screen_carousel_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HELPMULTIPLECATEGORYITEMROW: {
                    if ("layout/help_multiple_category_item_row_0".equals(tag)) {
                        return new HelpMultipleCategoryItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for help_multiple_category_item_row is invalid. Received: " + tag);
                }
                // Local id 46. help_view and help_multiple_category_item_row, at id 45, are
                // separate layouts with separate binding classes.
                case  LAYOUT_HELPVIEW: {
                    if ("layout/help_view_0".equals(tag)) {
                        return new HelpViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for help_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LOADERLAYOUT: {
                    if ("layout/loader_layout_0".equals(tag)) {
                        return new LoaderLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loader_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MONTHROWLAYOUT: {
                    if ("layout/month_row_layout_0".equals(tag)) {
                        return new MonthRowLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for month_row_layout is invalid. Received: " + tag);
                }
                // Local id 49, the second-to-last id handled by this method.
                case  LAYOUT_MULTIFLOORCATEGORYROW: {
                    if ("layout/multi_floor_category_row_0".equals(tag)) {
                        return new MultiFloorCategoryRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for multi_floor_category_row is invalid. Received: " + tag);
                }
                // Local id 50, the final case of this method. Only its tag literal and binding
                // class connect it to its layout resource.
                case  LAYOUT_NOJIMAALERTDIALOG: {
                    if ("layout/dalronix_alert_dialog_0".equals(tag)) {
                        return new DalronixAlertDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dalronix_alert_dialog is invalid. Received: " + tag);
                }
        }
        // Reached only when the local id has no case above. getDataBinder sends only ids 1 to 50
        // here, and each of them has a case, so this return is not reached through getDataBinder.
        return null;
    }

    /**
     * Entry point for a single root view and its R.layout id. It translates the resource id into a
     * local id and returns null at once for layouts this mapper does not know. For known layouts
     * it insists on a tagged root view, then hands off to whichever switch method owns the local
     * id. A null result therefore means the layout is not handled here, while a known layout with
     * a bad tag always raises an exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An R.layout id that is not in the table yields 0 here. An example is a plain layout with
        // no binding, and it skips straight to the final return null without the view's tag ever
        // being read.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // All local ids are 1 or greater, so this comparison acts as the membership test for the
        // table.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed down, so the switch method compares exactly the
            // object checked for null here.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched against any case, so this
            // throws RuntimeException instead of returning null. An untagged view of a binding
            // layout thus fails loudly rather than looking like an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split across the internal methods in groups of 50; ids start at 1.
            int methodIndex = (localizedLayoutId - 1) / 50;
            // Worked numbers: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50
            // = 1 and id 89 gives 88 / 50 = 1. These match the ranges of the two switch methods.
            // Without the minus one, id 50 would give 50 / 50 = 1 and fall through the second
            // switch without a matching case.
            switch(methodIndex) {
                case 0: {
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unknown layouts, and for any method index other than 0 or 1. With ids capped
        // at 89, no known layout produces such an index.
        return null;
    }

    /**
     * Resolves local ids 51 to 89 by the same rule as internalGetViewDataBinding0. An exact tag
     * match constructs the binding, and any other tag throws IllegalArgumentException. The routing
     * formula would also send ids 90 to 100 here. The lookup table never produces those ids, so
     * every id this method receives through getDataBinder has a case.
     */
    private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
                                                        int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
                // Local id 51: (51 - 1) / 50 = 1, which is why this layout's case opens the second
                // method rather than closing the first.
                case  LAYOUT_NOJIMAALERTIMAGEDIALOG: {
                    if ("layout/dalronix_alert_image_dialog_0".equals(tag)) {
                        return new DalronixAlertImageDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dalronix_alert_image_dialog is invalid. Received: " + tag);
                }
                // Local id 52. The order layouts run from id 52 to id 58 and resolve here.
                case  LAYOUT_ORDERFINALVIEW: {
                    if ("layout/order_final_view_0".equals(tag)) {
                        return new OrderFinalViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_final_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERHEADERROW: {
                    if ("layout/order_header_row_0".equals(tag)) {
                        return new OrderHeaderRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_header_row is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERPACKVIEW: {
                    if ("layout/order_pack_view_0".equals(tag)) {
                        return new OrderPackViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_pack_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERPRODUCTROW: {
                    if ("layout/order_product_row_0".equals(tag)) {
                        return new OrderProductRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_product_row is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERREADYVIEW: {
                    if ("layout/order_ready_view_0".equals(tag)) {
                        return new OrderReadyViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_ready_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERSTATUSPRODUCTROW: {
                    if ("layout/order_status_product_row_0".equals(tag)) {
                        return new OrderStatusProductRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_status_product_row is invalid. Received: " + tag);
                }
                // Local id 58: (58 - 1) / 50 = 1. order_status_view and order_status_product_row,
                // at id 57, start with the same words but are told apart by their full tags.
                case  LAYOUT_ORDERSTATUSVIEW: {
                    if ("layout/order_status_view_0".equals(tag)) {
                        return new OrderStatusViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_status_view is invalid. Received: " + tag);
                }
                case  LAYOUT_PRODUCTIMAGECAROUSELITEM: {
                    if ("layout/product_image_carousel_item_0".equals(tag)) {
                        return new ProductImageCarouselItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for product_image_carousel_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PROFILEVIEW: {
                    if ("layout/profile_view_0".equals(tag)) {
                        return new ProfileViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_view is invalid. Received: " + tag);
                }
                case  LAYOUT_QRPRODUCTVARIANTITEMROW: {
                    if ("layout/qr_product_variant_item_row_0".equals(tag)) {
                        return new QrProductVariantItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qr_product_variant_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONDROPITEMROW: {
                    if ("layout/question_drop_item_row_0".equals(tag)) {
                        return new QuestionDropItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for question_drop_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONRECYCLERITEMROW: {
                    if ("layout/question_recycler_item_row_0".equals(tag)) {
                        return new QuestionRecyclerItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for question_recycler_item_row is invalid. Received: " + tag);
                }
                // Local id 64. The row binding is built from the view alone plus the optional
                // component, and no other state from this class is passed in.
                case  LAYOUT_RADIOBOTTOMSHEETROW: {
                    if ("layout/radio_bottom_sheet_row_0".equals(tag)) {
                        return new RadioBottomSheetRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for radio_bottom_sheet_row is invalid. Received: " + tag);
                }
                case  LAYOUT_RECYCLERERRORVIEW: {
                    if ("layout/recycler_error_view_0".equals(tag)) {
                        return new RecyclerErrorViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_error_view is invalid. Received: " + tag);
                }
                case  LAYOUT_RECYCLERLOADINGVIEW: {
                    if ("layout/recycler_loading_view_0".equals(tag)) {
                        return new RecyclerLoadingViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_loading_view is invalid. Received: " + tag);
                }
                case  LAYOUT_REGIONROWITEM: {
                    if ("layout/region_row_item_0".equals(tag)) {
                        return new RegionRowItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for region_row_item is invalid. Received: " + tag);
                }
                // Local id 68. A view whose tag names a different layout throws here, even if both
                // layouts contain the same child views.
                case  LAYOUT_SNACKERRORVIEW: {
                    if ("layout/snack_error_view_0".equals(tag)) {
                        return new SnackErrorViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for snack_error_view is invalid. Received: " + tag);
                }
                case  LAYOUT_STORECATEGORYICONROW: {
                    if ("layout/store_category_icon_row_0".equals(tag)) {
                        return new StoreCategoryIconRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store_category_icon_row is invalid. Received: " + tag);
                }
                case  LAYOUT_STOREREGIONROWITEM: {
                    if ("layout/store_region_row_item_0".equals(tag)) {
                        return new StoreRegionRowItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store_region_row_item is invalid. Received: " + tag);
                }
                case  LAYOUT_STORESEARCHROWITEM: {
                    if ("layout/store_search_row_item_0".equals(tag)) {
                        return new StoreSearchRowItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store_search_row_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SURVEYCATEGORYITEMROW: {
                    if ("layout/survey_category_item_row_0".equals(tag)) {
                        return new SurveyCategoryItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for survey_category_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_SURVEYDROPDOWNCHILDITEMROW: {
                    if ("layout/survey_dropdown_child_item_row_0".equals(tag)) {
                        return new SurveyDropdownChildItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for survey_dropdown_child_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_SURVEYNEXTPREVIOUSITEM: {
                    if ("layout/survey_next_previous_item_0".equals(tag)) {
                        return new SurveyNextPreviousItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for survey_next_previous_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SURVEYSUBMITITEMROW: {
                    if ("layout/survey_submit_item_row_0".equals(tag)) {
                        return new SurveySubmitItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for survey_submit_item_row is invalid. Received: " + tag);
                }
                // Local id 76. tap_option_image_item_row and tap_option_item_row, at id 77, differ
                // only by the word "image" in the middle. Exact equality means neither tag is
                // accepted by the other's case.
                case  LAYOUT_TAPOPTIONIMAGEITEMROW: {
                    if ("layout/tap_option_image_item_row_0".equals(tag)) {
                        return new TapOptionImageItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tap_option_image_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_TAPOPTIONITEMROW: {
                    if ("layout/tap_option_item_row_0".equals(tag)) {
                        return new TapOptionItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tap_option_item_row is invalid. Received: " + tag);
                }
                // Local id 78. The user product layouts run from id 78 to id 89, and all of them
                // resolve in this method.
                case  LAYOUT_USERPRODUCTADDIMAGEROW: {
                    if ("layout/user_product_add_image_row_0".equals(tag)) {
                        return new UserProductAddImageRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_add_image_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTCATEGORYITEMROW: {
                    if ("layout/user_product_category_item_row_0".equals(tag)) {
                        return new UserProductCategoryItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_category_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTDATEITEMROW: {
                    if ("layout/user_product_date_item_row_0".equals(tag)) {
                        return new UserProductDateItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_date_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTDROPITEMROW: {
                    if ("layout/user_product_drop_item_row_0".equals(tag)) {
                        return new UserProductDropItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_drop_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTEDITTEXTITEMROW: {
                    if ("layout/user_product_edittext_item_row_0".equals(tag)) {
                        return new UserProductEdittextItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_edittext_item_row is invalid. Received: " + tag);
                }
                // Local id 83. user_product_image_item_row and user_product_image_row, at id 84,
                // are different layouts, and swapping their tag literals would build the wrong
                // binding class for each.
                case  LAYOUT_USERPRODUCTIMAGEITEMROW: {
                    if ("layout/user_product_image_item_row_0".equals(tag)) {
                        return new UserProductImageItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_image_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTIMAGEROW: {
                    if ("layout/user_product_image_row_0".equals(tag)) {
                        return new UserProductImageRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_image_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTMEASUREMENTITEMROW: {
                    if ("layout/user_product_measurement_item_row_0".equals(tag)) {
                        return new UserProductMeasurementItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_measurement_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTROW: {
                    if ("layout/user_product_row_0".equals(tag)) {
                        return new UserProductRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTSUBCATEGORYITEMROW: {
                    if ("layout/user_product_sub_category_item_row_0".equals(tag)) {
                        return new UserProductSubCategoryItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_sub_category_item_row is invalid. Received: " + tag);
                }
                case  LAYOUT_USERPRODUCTSUBMITITEMROW: {
                    if ("layout/user_product_submit_item_row_0".equals(tag)) {
                        return new UserProductSubmitItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_submit_item_row is invalid. Received: " + tag);
                }
                // Local id 89, the highest id and the last case. Adding a layout after it means a
                // new constant, a new put, a new case here or in a new third method, and a new
                // reverse-map entry.
                case  LAYOUT_USERPRODUCTTEXTVIEWITEMROW: {
                    if ("layout/user_product_textview_item_row_0".equals(tag)) {
                        return new UserProductTextviewItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_product_textview_item_row is invalid. Received: " + tag);
                }
        }
        // Reached only for an id in 51 to 100 without a case, which means 90 to 100. The lookup
        // table never yields those ids.
        return null;
    }

    /**
     * Variant for a layout whose content arrives as several root views. It returns null for a null
     * or empty array, and for an R.layout id with no local id. For a known id it requires the
     * first view to carry a tag and throws RuntimeException if it does not. Past that check it
     * returns null for every id, because nothing here constructs a binding from an array of views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This check comes before views[0] is read, so an empty array returns null instead of
        // raising ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same rule as the single-view method: an unmapped R.layout id reads back as 0 and the
        // tag is never examined.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. The other views in the array are not touched.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // This return is reached on every path that does not throw: unknown layouts and known
        // layouts with a tagged first view alike.
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to its R.layout id. For example,
     * "layout/fragment_cart_0" gives R.layout.fragment_cart. It returns 0 for a null tag and for
     * any string not in the table, so 0 means "no such layout" here just as it does for local ids.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup triggers that nested class's initialization. The
        // 89-entry HashMap is therefore built on the first call to this method, not when the outer
        // class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map stores Integer objects. Checking for null before the implicit unboxing avoids a
        // NullPointerException when the tag is unknown.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Names a binding-variable id by reading InnerBrLookup. Only id 0 is registered, as "_all".
     * SparseArray.get returns null for any other id, and that null is passed straight back to the
     * caller.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new one-element list on each call, holding a fresh instance of the
     * DataBinderMapperImpl from the androidx.databinding baseAdapters package. The data binding
     * library can consult that mapper alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single add below, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for the variable-id names. As a separate static nested class, its table is built the
     * first time convertBrIdToString reads it, not when the outer class initializes.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 1 fits the single put in the static block below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is named "_all". It is the only entry, so every other id resolves to null in
            // convertBrIdToString.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings the switch cases compare
     * against. Each key must match its case's literal character for character. Otherwise
     * getLayoutId and getDataBinder disagree about which tag belongs to a layout.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the requested capacity of 89 up to 128 buckets, with a resize threshold
         * of 96 at the default load factor of 0.75. The 89 puts below never trigger a resize, and
         * a 97th entry would be the first to do so.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

        static {
            // Each value is the R.layout id, not the local id. A result from getLayoutId can
            // therefore be passed back to getDataBinder as its layoutId argument and go through
            // INTERNAL_LAYOUT_ID_LOOKUP again.
            sKeys.put("layout/activity_main_0", jp.beltenor.app.R.layout.activity_main);
            sKeys.put("layout/amount_view_0", jp.beltenor.app.R.layout.amount_view);
            sKeys.put("layout/app_toast_0", jp.beltenor.app.R.layout.app_toast);
            sKeys.put("layout/auto_scale_distance_view_0", jp.beltenor.app.R.layout.auto_scale_distance_view);
            sKeys.put("layout/bottom_navigation_view_0", jp.beltenor.app.R.layout.bottom_navigation_view);
            sKeys.put("layout/bottom_sheet_image_chooser_0", jp.beltenor.app.R.layout.bottom_sheet_image_chooser);
            sKeys.put("layout/bottom_sheet_radio_0", jp.beltenor.app.R.layout.bottom_sheet_radio);
            sKeys.put("layout/cart_product_row_0", jp.beltenor.app.R.layout.cart_product_row);
            sKeys.put("layout/category_filter_item_row_0", jp.beltenor.app.R.layout.category_filter_item_row);
            sKeys.put("layout/counter_view_0", jp.beltenor.app.R.layout.counter_view);
            sKeys.put("layout/counter_view_big_0", jp.beltenor.app.R.layout.counter_view_big);
            sKeys.put("layout/dialog_auto_scale_guide_0", jp.beltenor.app.R.layout.dialog_auto_scale_guide);
            sKeys.put("layout/dialog_calendar_0", jp.beltenor.app.R.layout.dialog_calendar);
            sKeys.put("layout/dialog_help_category_0", jp.beltenor.app.R.layout.dialog_help_category);
            sKeys.put("layout/dialog_help_consultant_0", jp.beltenor.app.R.layout.dialog_help_consultant);
            sKeys.put("layout/dialog_in_app_notification_0", jp.beltenor.app.R.layout.dialog_in_app_notification);
            sKeys.put("layout/dialog_out_of_service_0", jp.beltenor.app.R.layout.dialog_out_of_service);
            sKeys.put("layout/dialog_purchased_history_0", jp.beltenor.app.R.layout.dialog_purchased_history);
            sKeys.put("layout/dialog_repair_0", jp.beltenor.app.R.layout.dialog_repair);
            sKeys.put("layout/dialog_survey_category_0", jp.beltenor.app.R.layout.dialog_survey_category);
            sKeys.put("layout/dialog_survey_reminder_0", jp.beltenor.app.R.layout.dialog_survey_reminder);
            sKeys.put("layout/dialog_user_product_sub_category_0", jp.beltenor.app.R.layout.dialog_user_product_sub_category);
            sKeys.put("layout/dialog_welcome_0", jp.beltenor.app.R.layout.dialog_welcome);
            sKeys.put("layout/floor_list_drop_down_item_row_0", jp.beltenor.app.R.layout.floor_list_drop_down_item_row);
            sKeys.put("layout/fragment_auto_scale_0", jp.beltenor.app.R.layout.fragment_auto_scale);
            // "layout/fragment_cart_0" maps to R.layout.fragment_cart, and
            // INTERNAL_LAYOUT_ID_LOOKUP maps that to local id 26. The round trip from tag to
            // resource id to local id ends at the case that checks this same tag.
            sKeys.put("layout/fragment_cart_0", jp.beltenor.app.R.layout.fragment_cart);
            sKeys.put("layout/fragment_error_screen_0", jp.beltenor.app.R.layout.fragment_error_screen);
            sKeys.put("layout/fragment_geofence_alert_0", jp.beltenor.app.R.layout.fragment_geofence_alert);
            sKeys.put("layout/fragment_image_full_screen_0", jp.beltenor.app.R.layout.fragment_image_full_screen);
            sKeys.put("layout/fragment_login_0", jp.beltenor.app.R.layout.fragment_login);
            sKeys.put("layout/fragment_login_error_screen_0", jp.beltenor.app.R.layout.fragment_login_error_screen);
            sKeys.put("layout/fragment_my_account_0", jp.beltenor.app.R.layout.fragment_my_account);
            sKeys.put("layout/fragment_order_status_0", jp.beltenor.app.R.layout.fragment_order_status);
            sKeys.put("layout/fragment_qr_product_detail_0", jp.beltenor.app.R.layout.fragment_qr_product_detail);
            sKeys.put("layout/fragment_scan_0", jp.beltenor.app.R.layout.fragment_scan);
            sKeys.put("layout/fragment_single_image_full_screen_0", jp.beltenor.app.R.layout.fragment_single_image_full_screen);
            sKeys.put("layout/fragment_splash_0", jp.beltenor.app.R.layout.fragment_splash);
            sKeys.put("layout/fragment_store_map_0", jp.beltenor.app.R.layout.fragment_store_map);
            sKeys.put("layout/fragment_store_selection_0", jp.beltenor.app.R.layout.fragment_store_selection);
            sKeys.put("layout/fragment_survey_0", jp.beltenor.app.R.layout.fragment_survey);
            sKeys.put("layout/fragment_user_product_category_0", jp.beltenor.app.R.layout.fragment_user_product_category);
            sKeys.put("layout/fragment_user_product_category_with_type_0", jp.beltenor.app.R.layout.fragment_user_product_category_with_type);
            sKeys.put("layout/fragment_user_product_form_0", jp.beltenor.app.R.layout.fragment_user_product_form);
            sKeys.put("layout/full_screen_carousel_item_0", jp.beltenor.app.R.layout.full_screen_carousel_item);
            sKeys.put("layout/help_multiple_category_item_row_0", jp.beltenor.app.R.layout.help_multiple_category_item_row);
            sKeys.put("layout/help_view_0", jp.beltenor.app.R.layout.help_view);
            sKeys.put("layout/loader_layout_0", jp.beltenor.app.R.layout.loader_layout);
            sKeys.put("layout/month_row_layout_0", jp.beltenor.app.R.layout.month_row_layout);
            sKeys.put("layout/multi_floor_category_row_0", jp.beltenor.app.R.layout.multi_floor_category_row);
            // This key equals the tag literal in the case for local id 50, so a view carrying it
            // is resolved by internalGetViewDataBinding0.
            sKeys.put("layout/dalronix_alert_dialog_0", jp.beltenor.app.R.layout.dalronix_alert_dialog);
            // This key equals the tag literal in the first case of internalGetViewDataBinding1,
            // the one for local id 51.
            sKeys.put("layout/dalronix_alert_image_dialog_0", jp.beltenor.app.R.layout.dalronix_alert_image_dialog);
            sKeys.put("layout/order_final_view_0", jp.beltenor.app.R.layout.order_final_view);
            sKeys.put("layout/order_header_row_0", jp.beltenor.app.R.layout.order_header_row);
            sKeys.put("layout/order_pack_view_0", jp.beltenor.app.R.layout.order_pack_view);
            sKeys.put("layout/order_product_row_0", jp.beltenor.app.R.layout.order_product_row);
            sKeys.put("layout/order_ready_view_0", jp.beltenor.app.R.layout.order_ready_view);
            sKeys.put("layout/order_status_product_row_0", jp.beltenor.app.R.layout.order_status_product_row);
            sKeys.put("layout/order_status_view_0", jp.beltenor.app.R.layout.order_status_view);
            sKeys.put("layout/product_image_carousel_item_0", jp.beltenor.app.R.layout.product_image_carousel_item);
            sKeys.put("layout/profile_view_0", jp.beltenor.app.R.layout.profile_view);
            sKeys.put("layout/qr_product_variant_item_row_0", jp.beltenor.app.R.layout.qr_product_variant_item_row);
            sKeys.put("layout/question_drop_item_row_0", jp.beltenor.app.R.layout.question_drop_item_row);
            sKeys.put("layout/question_recycler_item_row_0", jp.beltenor.app.R.layout.question_recycler_item_row);
            // The key carries the same "_0" suffix as every other entry. A tag ending in anything
            // else misses the map and getLayoutId returns 0 for it.
            sKeys.put("layout/radio_bottom_sheet_row_0", jp.beltenor.app.R.layout.radio_bottom_sheet_row);
            sKeys.put("layout/recycler_error_view_0", jp.beltenor.app.R.layout.recycler_error_view);
            sKeys.put("layout/recycler_loading_view_0", jp.beltenor.app.R.layout.recycler_loading_view);
            sKeys.put("layout/region_row_item_0", jp.beltenor.app.R.layout.region_row_item);
            sKeys.put("layout/snack_error_view_0", jp.beltenor.app.R.layout.snack_error_view);
            sKeys.put("layout/store_category_icon_row_0", jp.beltenor.app.R.layout.store_category_icon_row);
            sKeys.put("layout/store_region_row_item_0", jp.beltenor.app.R.layout.store_region_row_item);
            sKeys.put("layout/store_search_row_item_0", jp.beltenor.app.R.layout.store_search_row_item);
            sKeys.put("layout/survey_category_item_row_0", jp.beltenor.app.R.layout.survey_category_item_row);
            sKeys.put("layout/survey_dropdown_child_item_row_0", jp.beltenor.app.R.layout.survey_dropdown_child_item_row);
            sKeys.put("layout/survey_next_previous_item_0", jp.beltenor.app.R.layout.survey_next_previous_item);
            sKeys.put("layout/survey_submit_item_row_0", jp.beltenor.app.R.layout.survey_submit_item_row);
            sKeys.put("layout/tap_option_image_item_row_0", jp.beltenor.app.R.layout.tap_option_image_item_row);
            sKeys.put("layout/tap_option_item_row_0", jp.beltenor.app.R.layout.tap_option_item_row);
            sKeys.put("layout/user_product_add_image_row_0", jp.beltenor.app.R.layout.user_product_add_image_row);
            sKeys.put("layout/user_product_category_item_row_0", jp.beltenor.app.R.layout.user_product_category_item_row);
            sKeys.put("layout/user_product_date_item_row_0", jp.beltenor.app.R.layout.user_product_date_item_row);
            sKeys.put("layout/user_product_drop_item_row_0", jp.beltenor.app.R.layout.user_product_drop_item_row);
            sKeys.put("layout/user_product_edittext_item_row_0", jp.beltenor.app.R.layout.user_product_edittext_item_row);
            sKeys.put("layout/user_product_image_item_row_0", jp.beltenor.app.R.layout.user_product_image_item_row);
            sKeys.put("layout/user_product_image_row_0", jp.beltenor.app.R.layout.user_product_image_row);
            sKeys.put("layout/user_product_measurement_item_row_0", jp.beltenor.app.R.layout.user_product_measurement_item_row);
            sKeys.put("layout/user_product_row_0", jp.beltenor.app.R.layout.user_product_row);
            sKeys.put("layout/user_product_sub_category_item_row_0", jp.beltenor.app.R.layout.user_product_sub_category_item_row);
            sKeys.put("layout/user_product_submit_item_row_0", jp.beltenor.app.R.layout.user_product_submit_item_row);
            // Last entry, making 89 in all, one for each local id. A layout added to the other
            // tables but not here would still bind through getDataBinder, while getLayoutId would
            // return 0 for its tag.
            sKeys.put("layout/user_product_textview_item_row_0", jp.beltenor.app.R.layout.user_product_textview_item_row);
        }
    }
}
