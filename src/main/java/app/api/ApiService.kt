/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method names a server service
 * path under @POST and returns an RxJava 2 Observable of the parsed response. All methods except
 * the two image uploads carry their whole input in one request header named data and send no
 * request body, so callers must build and encode that string first; the interface adds nothing to
 * it. The two uploads send a multipart file part and put every other value, including a
 * caller-supplied sign, in the query string. Nothing here holds state, and each subscription to a
 * returned Observable issues its own request.
 */
package app.api

import com.android.baselib.network.protocol.BaseListInfo
import com.elvetix.elvetix.UserInfo
import com.elvetix.elvetix.m_db.entity.AddressInfo
import com.elvetix.elvetix.m_db.entity.BookChapter
import com.elvetix.elvetix.m_db.entity.VideoChapter
import com.elvetix.elvetix.m_entity.AuthorInfo
import com.elvetix.elvetix.m_entity.AutoPayLastChapterInfo
import com.elvetix.elvetix.m_entity.BookIsFreeInfo
import com.elvetix.elvetix.m_entity.BookmarkInfo
import com.elvetix.elvetix.m_entity.CategoryInfo
import com.elvetix.elvetix.m_entity.CommentInfo
import com.elvetix.elvetix.m_entity.ConsumeRecordInfo
import com.elvetix.elvetix.m_entity.EmailInfo
import com.elvetix.elvetix.m_entity.FeedbackTypeInfo
import com.elvetix.elvetix.m_entity.FreeLimitInfo
import com.elvetix.elvetix.m_entity.GiftInfo
import com.elvetix.elvetix.m_entity.GoogsInfo
import com.elvetix.elvetix.m_entity.HomeBannerInfo
import com.elvetix.elvetix.m_entity.HomeChannelInfo
import com.elvetix.elvetix.m_entity.ImageUrlInfo
import com.elvetix.elvetix.m_entity.JiFenConsumeInfo
import com.elvetix.elvetix.m_entity.JiFenShangPinDetailInfo
import com.elvetix.elvetix.m_entity.JiFenShangPinInfo
import com.elvetix.elvetix.m_entity.JiFenShangPinOrderInfo
import com.elvetix.elvetix.m_entity.KeChengConsumeRecordInfo
import com.elvetix.elvetix.m_entity.KeChengDetailInfo
import com.elvetix.elvetix.m_entity.MsgInfo
import com.elvetix.elvetix.m_entity.NetworkAddressInfo
import com.elvetix.elvetix.m_entity.NovelDetailInfo
import com.elvetix.elvetix.m_entity.NovelInfo
import com.elvetix.elvetix.m_entity.NumInfo
import com.elvetix.elvetix.m_entity.OrderInfo
import com.elvetix.elvetix.m_entity.PayTxt
import com.elvetix.elvetix.m_entity.PaymentInfo
import com.elvetix.elvetix.m_entity.RechargeRecordInfo
import com.elvetix.elvetix.m_entity.RefundDetail
import com.elvetix.elvetix.m_entity.RefundOrder
import com.elvetix.elvetix.m_entity.RefundResult
import com.elvetix.elvetix.m_entity.RefundType
import com.elvetix.elvetix.m_entity.ServiceConfig
import com.elvetix.elvetix.m_entity.ShangpinConsumeRecordInfo
import com.elvetix.elvetix.m_entity.SignListInfo
import com.elvetix.elvetix.m_entity.SimilarInfo
import com.elvetix.elvetix.m_entity.SimpleReturn
import com.elvetix.elvetix.m_entity.StatusInfo
import com.elvetix.elvetix.m_entity.TaskListInfo
import com.elvetix.elvetix.m_entity.TaskRecordInfo
import com.elvetix.elvetix.m_entity.UidReturn
import com.elvetix.elvetix.m_entity.VideoCategoryInfo
import com.elvetix.elvetix.m_entity.VideoConsumeRecordInfo
import com.elvetix.elvetix.m_entity.VideoDetailInfo
import com.elvetix.elvetix.m_entity.VideoHomeBannerInfo
import com.elvetix.elvetix.m_entity.VideoInfo
import com.elvetix.elvetix.m_entity.VipOpenRecordInfo
import com.elvetix.elvetix.m_entity.WuliuInfo
import com.elvetix.elvetix.m_entity.ZhuanzhangRecord

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import base.BaseApiService

/**
 * Extends BaseApiService, so the object Retrofit builds from this interface also serves that
 * interface's declarations. Every path here is relative: Retrofit appends it to the base URL, and
 * it rejects a base URL that does not end in a slash. The return types work only if the Retrofit
 * instance has an RxJava 2 call adapter and a converter able to build the named entity classes.
 */
interface ApiService : BaseApiService {
    /**
     * The data header is the only input. OkHttp throws IllegalArgumentException for a header value
     * that contains characters outside printable ASCII, such as a newline or raw non-Latin search
     * text, so the caller must encode the string before passing it in.
     */
    @POST("App.Work.SearchResults")
    fun getworkSearchResults(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Work.PopularSearchResults")
    fun getpopularSearchResults(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Work.PopularSearchWorkNames")
    fun getpopularSearchWorkNames(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    /**
     * Unlike the search calls above, this response is a single BookIsFreeInfo object, not a
     * BaseListInfo wrapper.
     */
    @POST("App.Work.IsAccessible")
    fun getbook_is_free(@Header("data") data: String): Observable<BookIsFreeInfo>//是否可读

    /**
     * Write calls like this one return SimpleReturn. The Observable emits once and completes, or
     * signals an error on an HTTP failure status or an unparseable body, so callers need an
     * onError handler to see failures.
     */
    @POST("App.Work.RemoveFromInventory")
    fun getwork_rm_shujia(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Work.Ratings")
    fun getwork_ratings(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    /**
     * Both App.Event calls send nothing until they are subscribed. Subscribing to the same
     * Observable twice sends the event twice.
     */
    @POST("App.Event.TiktokAddToCart")
    fun gettiktok_add_to_cart(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Event.TiktokCompletePayment")
    fun gettiktok_complete_payment(@Header("data") data: String): Observable<SimpleReturn>


    /**
     * Returns one VideoChapter, the same entity class that App.Stream.Adventures wraps in
     * BaseListInfo, so that class has to parse both responses.
     */
    @POST("App.StreamEpisode.Info")
    fun getstream_pind_one(@Header("data") data: String): Observable<VideoChapter>
    @POST("App.StreamMain.EssentialData")
    fun getstream_stream_home_list(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    /**
     * LanguagePreference and App.StreamMain.AdPromotion are the only two calls that return
     * BaseListInfo of VideoHomeBannerInfo.
     */
    @POST("App.StreamMain.LanguagePreference")
    fun getlanguage_preference(@Header("data") data: String): Observable<BaseListInfo<VideoHomeBannerInfo>>

    @POST("App.Stream.Ratings")
    fun getstream_pingfen(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    /**
     * The path is under App.Identity even though the neighbouring methods use App.Stream. The path
     * string, not the method's position or name, decides which endpoint is hit.
     */
    @POST("App.Identity.RecommendSpendHistory")
    fun gettiktok_spend_history(@Header("data") data: String): Observable<BaseListInfo<KeChengConsumeRecordInfo>>

    /**
     * Returns a single KeChengDetailInfo, while App.Stream.Inquiries below returns VideoDetailInfo
     * as its detail object.
     */
    @POST("App.Stream.RecommendAdsInfo")
    fun getstream_recommend_ads_info(@Header("data") data: String): Observable<KeChengDetailInfo>

    @POST("App.Stream.DeleteViewLog")
    fun getstream_rm_view_log(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Stream.ViewLog")
    fun getstream_history(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.Stream.RecommendBuy")
    fun getstream_recommend_buy(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Stream.RecommendClick")
    fun getstream_recommend_click(@Header("data") data: String): Observable<SimpleReturn>

    /**
     * Posts to App.StreamEpisode.Duration. The method name does not mention duration, so search by
     * the path string when tracing this call.
     */
    @POST("App.StreamEpisode.Duration")
    fun getstream_single_yonghushichang(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Stream.RecommendList")
    fun getstream_koneng(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.Stream.LibraryBanner")
    fun getlibrary_banner(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Elements are VideoCategoryInfo, unlike the VideoInfo lists around this method.
     */
    @POST("App.StreamMain.SectionContent")
    fun getstream_home_list(@Header("data") data: String): Observable<BaseListInfo<VideoCategoryInfo>>

    @POST("App.Stream.LibraryList")
    fun getstream_shujia_lis(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    /**
     * This remove and the add below are separate endpoints with opposite effects.
     * App.Work.RemoveFromInventory and App.Work.AddToInventory are the Work-side counterparts and
     * take their own data strings.
     */
    @POST("App.Stream.RemoveFromLibrary")
    fun get_stream_rm_shujia(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Stream.AddToLibrary")
    fun get_stram_addto_shujia(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Stream.Inquiries")
    fun getstream_details(@Header("data") data: String): Observable<VideoDetailInfo>

    @POST("App.Stream.HotSearchVideoName")
    fun getstream_hot_search_video_name(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.Stream.PopularDiscoveries")
    fun getstream_popular_discoveries(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    /**
     * One of five methods returning UserInfo; the others are App.Identity UpdateInfo, Suspend,
     * SystemModification and AccountData.
     */
    @POST("App.Access.Storage")
    fun getaccess_storage(@Header("data") data: String): Observable<UserInfo>

    /**
     * The Finance calls split into Initiate, which returns an OrderInfo, and Confirm, Issues and
     * ConfirmPaypal, which return only SimpleReturn. Any order field that a later Finance call
     * needs must come from an Initiate response the caller keeps.
     */
    @POST("App.Finance.Initiate")
    fun getfinance_initiate(@Header("data") data: String): Observable<OrderInfo>

    @POST("App.Finance.Confirm")
    fun getfinace_confirm(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Finance.Issues")
    fun getfinance_issues(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Division.Core")
    fun getdivision_core(@Header("data") data: String): Observable<PaymentInfo>

    /**
     * The only call that returns HomeChannelInfo elements.
     */
    @POST("App.HomePage.BroadcastMessage")
    fun gethomepage_bobao(@Header("data") data: String): Observable<BaseListInfo<HomeChannelInfo>>

    @POST("App.Finance.MembershipHistory")
    fun getfinace_vip(@Header("data") data: String): Observable<BaseListInfo<VipOpenRecordInfo>>

    /**
     * Profound and App.StreamMain.Exposure return a StatusInfo object rather than the BaseListInfo
     * of VideoInfo that their StreamMain neighbours return.
     */
    @POST("App.StreamMain.Profound")
    fun getstream_deep(@Header("data") data: String): Observable<StatusInfo>

    @POST("App.StreamMain.FeaturedData")
    fun getstream_five(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.StreamMain.AdPromotion")
    fun getstream_promote(@Header("data") data: String): Observable<BaseListInfo<VideoHomeBannerInfo>>

    @POST("App.StreamMain.Exposure")
    fun getstream_rec(@Header("data") data: String): Observable<StatusInfo>

    @POST("App.StreamMain.CustomRecommendations")
    fun getstream_reco(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.Identity.UpdateInfo")
    fun getidentity_update_info(@Header("data") data: String): Observable<UserInfo>

    @POST("App.Identity.SpendHistory")
    fun getidentity_consumer_record(@Header("data") data: String): Observable<BaseListInfo<ConsumeRecordInfo>>

    /**
     * The only call that returns MsgInfo. App.Identity.RewardCondition below is likewise the only
     * one that returns GiftInfo.
     */
    @POST("App.Identity.ResponseCounter")
    fun getidentity_fankui_num(@Header("data") data: String): Observable<MsgInfo>

    @POST("App.Identity.Suspend")
    fun getidentity_caomanage_status(@Header("data") data: String): Observable<UserInfo>

    @POST("App.Identity.RechargeHistory")
    fun getidentity_recharge_record(@Header("data") data: String): Observable<BaseListInfo<RechargeRecordInfo>>

    @POST("App.Identity.RewardCondition")
    fun getidentity_jiangli_shengyu(@Header("data") data: String): Observable<GiftInfo>

    /**
     * Posts to App.Identity.RewardClaim despite the sign_status name.
     * App.IdentityActivity.RewardClaim further down is a different service path and returns
     * SimpleReturn instead of StatusInfo.
     */
    @POST("App.Identity.RewardClaim")
    fun getsign_status(@Header("data") data: String): Observable<StatusInfo>

    @POST("App.Identity.SystemModification")
    fun getidentity_update_sysyem(@Header("data") data: String): Observable<UserInfo>

    @POST("App.Identity.AccountData")
    fun getidentiy_account_data(@Header("data") data: String): Observable<UserInfo>

    @POST("App.Identity.ShopHistory")
    fun getidentity_shop_history(@Header("data") data: String): Observable<BaseListInfo<ShangpinConsumeRecordInfo>>

    @POST("App.Identity.PointsHistory")
    fun getidentity_points_history(@Header("data") data: String): Observable<BaseListInfo<JiFenConsumeInfo>>

    @POST("App.Identity.PurchaseInfo")
    fun getidentity_purchase_info(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Shop.HotList")
    fun getstream_shop_remen_list(@Header("data") data: String): Observable<BaseListInfo<JiFenShangPinInfo>>

    /**
     * Posts to App.Finance.ConfirmPaypal, a separate path from App.Finance.Confirm; both return
     * SimpleReturn.
     */
    @POST("App.Finance.ConfirmPaypal")
    fun getsigle_pay_end(@Header("data") data: String): Observable<SimpleReturn>

    /**
     * App.Shop.ExchangeShop returns one JiFenShangPinInfo, the same class that the Shop list calls
     * wrap in BaseListInfo.
     */
    @POST("App.Shop.ExchangeShop")
    fun getstream_addto_dingdan(@Header("data") data: String): Observable<JiFenShangPinInfo>

    @POST("App.Shop.Detail")
    fun getstream_shangpin_gouaijilu(@Header("data") data: String): Observable<JiFenShangPinDetailInfo>

    @POST("App.Shop.ShopOrderList")
    fun getshop_order_list(@Header("data") data: String): Observable<BaseListInfo<JiFenShangPinOrderInfo>>

    @POST("App.Shop.ShopList")
    fun getstream_duihuang_list(@Header("data") data: String): Observable<BaseListInfo<JiFenShangPinInfo>>

    /**
     * Returns WuliuInfo for one order, while the order list above returns elements of the
     * different type JiFenShangPinOrderInfo.
     */
    @POST("App.Shop.ShopOrderInfo")
    fun getshop_ordere_info(@Header("data") data: String): Observable<WuliuInfo>

    @POST("App.Shop.Click")
    fun getstream_shopping_record(@Header("data") data: String): Observable<StatusInfo>

    /**
     * App.HomePage.Visitor is the only call that returns UidReturn.
     */
    @POST("App.HomePage.Visitor")
    fun gethomepage_useridlogin(@Header("data") data: String): Observable<UidReturn>

    @POST("App.Identity.ReportSubmission")
    fun getidentity_submite_feedback(@Header("data") data: String): Observable<SimpleReturn>

    /**
     * MailNotification returns an EmailInfo, while App.HomePage.SelectOption below returns only
     * StatusInfo.
     */
    @POST("App.HomePage.MailNotification")
    fun getstream_mail(@Header("data") data: String): Observable<EmailInfo>

    @POST("App.HomePage.SelectOption")
    fun getstream_cancle_mail(@Header("data") data: String): Observable<StatusInfo>

    @POST("App.Code.Paytxt")
    fun getsecond_click_paytxt(@Header("data") data: String): Observable<PayTxt>

    @POST("App.Code.Config")
    fun getcode_config(@Header("data") data: String): Observable<ServiceConfig>

    /**
     * PageData returns one FreeLimitInfo, while App.Complimentary.Main returns a BaseListInfo of
     * NovelInfo.
     */
    @POST("App.Complimentary.PageData")
    fun getcomplimentary_page_data(@Header("data") data: String): Observable<FreeLimitInfo>

    @POST("App.Complimentary.Main")
    fun getcomplimentary_main(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Supply.Manager")
    fun getsupply_manage(@Header("data") data: String): Observable<BaseListInfo<GoogsInfo>>

    /**
     * Returns a BaseListInfo of VideoChapter, while App.StreamEpisode.Info returns one
     * VideoChapter, so the same entity class parses both shapes.
     */
    @POST("App.Stream.Adventures")
    fun getstream_list_smallclass(@Header("data") data: String): Observable<BaseListInfo<VideoChapter>>

    @POST("App.Stream.Tests")
    fun getstream_detail_list(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.StreamEpisode.ViewLogHistory")
    fun getpind_check_log(@Header("data") data: String): Observable<StatusInfo>

    @POST("App.StreamEpisode.SinglePurchase")
    fun getpind_single_buy(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Address.EditDefault")
    fun getaddress_setting_default(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.StreamMain.Trending")
    fun getstream_mostview(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.Stream.StandardLibrary")
    fun getstream_standard_lib(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    /**
     * Sends a multipart request to App.Geton.Submit with the file as the only body part. Every
     * other value, including sign, goes in the URL query string, which Retrofit URL-encodes and
     * appends in parameter order.
     */
    @Multipart
    @POST("App.Geton.Submit")
    fun getfeedback_upload_image(
        @Query("service") service: String,
        @Query("lang_type") lang_type: String,
        @Part file: MultipartBody.Part?,
        @Query("path") path: String,
        @Query("sign") sign: String,
        @Query("os_type") os_type: String,
        @Query("version_code") version_code: String
    ): Observable<ImageUrlInfo>

    /**
     * Same endpoint as the feedback upload, but with an extra channel query and a different
     * parameter order. All seven String arguments are positional, so swapping two of them at a
     * call site still compiles and sends the wrong values.
     */
    @Multipart
    @POST("App.Geton.Submit")
    fun getidentity_upload_image(
        @Query("service") service: String,
        @Query("lang_type") lang_type: String,
        @Query("version_code") version_code: String,
        @Query("channel") channel: String,
        @Query("os_type") os_type: String,
        @Part file: MultipartBody.Part?,
        @Query("path") path: String,
        @Query("sign") sign: String
    ): Observable<ImageUrlInfo>

    /**
     * App.WorkCategory.CompletedChapters is the only call that returns SimilarInfo.
     */
    @POST("App.WorkCategory.CompletedChapters")
    fun getreader_collect_list_two(@Header("data") data: String): Observable<SimilarInfo>

    @POST("App.HomePage.LocationPreference")
    fun getreader_bookcity_banner(@Header("data") data: String): Observable<BaseListInfo<HomeBannerInfo>>

    @POST("App.HomePage.AdvertisementBanner")
    fun getreader_ad_banner(@Header("data") data: String): Observable<BaseListInfo<HomeBannerInfo>>

    @POST("App.HomePage.PriorExperience")
    fun getreader_reader_history(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.HomePage.PremiumWorks")
    fun getreader_hot_recommend(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.HomePage.RecommendedWorks")
    fun getreader_everyone_daily_list(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.HomePage.PersonalizedRecommendation")
    fun getreader_you_may_like_list(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.HomePage.StyleWorks")
    fun getreader_novel_type_book(@Header("data") data: String): Observable<BaseListInfo<CategoryInfo>>

    /**
     * Work details are split across three requests, each with its own data string: WorkDetails
     * returns one NovelDetailInfo, AuthorWorks a list of NovelInfo, and Author an AuthorInfo.
     */
    @POST("App.Work.WorkDetails")
    fun getreader_book_detail_list_one(@Header("data") data: String): Observable<NovelDetailInfo>

    @POST("App.Work.AuthorWorks")
    fun getreader_book_detail_list_two(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Work.Author")
    fun getreader_author_info(@Header("data") data: String): Observable<AuthorInfo>

    @POST("App.Work.BannerImage")
    fun getreader_read_detail_banner(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Work.PastWorks")
    fun getreader_read_detail_list(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Work.DeletePastWorks")
    fun getreader_delete_read_detail_list(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Work.WorkInventoryList")
    fun getreader_read_collect_list(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.Work.AddToInventory")
    fun getreader_read_addtocollect(@Header("data") data: String): Observable<SimpleReturn>

    /**
     * Returns the chapters as BaseListInfo of BookChapter. App.WorkChapter.Details returns one
     * BookChapter, so both responses parse into the same entity class.
     */
    @POST("App.Work.Chapters")
    fun getreader_catalog(@Header("data") data: String): Observable<BaseListInfo<BookChapter>>

    @POST("App.Work.DefaultInventoryList")
    fun getreader_history_click(@Header("data") data: String): Observable<BaseListInfo<NovelInfo>>

    @POST("App.WorkChapter.DurationTime")
    fun getreader_reader_timing(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.WorkChapter.Logs")
    fun getreader_reader_read_record(@Header("data") data: String): Observable<StatusInfo>

    @POST("App.WorkChapter.Details")
    fun getreader_chapter_content(@Header("data") data: String): Observable<BookChapter>

    /**
     * Returns NumInfo, the only use of that type here. The single and bulk purchase calls below
     * return only SimpleReturn.
     */
    @POST("App.WorkChapter.CanPurchaseChapter")
    fun getreader_chapter_can_buy(@Header("data") data: String): Observable<NumInfo>

    @POST("App.Identity.AutoPurchase")
    fun getreader_chapter_auto_purchase(@Header("data") data: String): Observable<SimpleReturn>

    /**
     * Returns AutoPayLastChapterInfo from App.Work.PurchaseFinalInstallment, while
     * App.Identity.AutoPurchase above is a write that returns SimpleReturn.
     */
    @POST("App.Work.PurchaseFinalInstallment")
    fun getreader_chapter_auto_purchase_status(@Header("data") data: String): Observable<AutoPayLastChapterInfo>

    @POST("App.WorkChapter.BulkPurchaseChapter")
    fun getreader_chapter_plBuy(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.WorkChapter.SinglePurchaseChapter")
    fun getreader_chapter_singleBuy(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.WorkChapter.BookmarkList")
    fun getreader_chapter_marklist(@Header("data") data: String): Observable<BaseListInfo<BookmarkInfo>>

    @POST("App.WorkChapter.RemoveBookmark")
    fun getreader_chapter_remove_mark(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.WorkChapter.SaveBookmark")
    fun getreader_chapter_save_bookmarklist(@Header("data") data: String): Observable<SimpleReturn>

    /**
     * The two review list endpoints return BaseListInfo of CommentInfo. Add, remove, accept,
     * reject and warn each return SimpleReturn and use their own path.
     */
    @POST("App.WorkReview.FeedbackList")
    fun getreader_comment_list(@Header("data") data: String): Observable<BaseListInfo<CommentInfo>>

    @POST("App.WorkReview.MyFeedbackList")
    fun getreader_my_comment_list(@Header("data") data: String): Observable<BaseListInfo<CommentInfo>>

    @POST("App.WorkReview.AddFeedback")
    fun getreader_comment_add(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.WorkReview.RemoveFeedback")
    fun getreader_comment_remove(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.WorkReview.AcceptFeedback")
    fun getreader_comment_accept(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.WorkReview.RejectFeedback")
    fun getreader_comment_reject(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.WorkReview.WarnFeedback")
    fun getreader_comment_warn(@Header("data") data: String): Observable<SimpleReturn>

    /**
     * App.IdentityLogin.Actions returns elements of SignListInfo.
     */
    @POST("App.IdentityLogin.Actions")
    fun getjuicehome_list_allcategory(@Header("data") data: String): Observable<BaseListInfo<SignListInfo>>

    /**
     * Unlike every other call that yields SimpleReturn, this response is parsed as BaseListInfo of
     * SimpleReturn, so the caller has to unwrap a list wrapper.
     */
    @POST("App.IdentityLogin.ActionLog")
    fun getjuiceapps_user_view_submit(@Header("data") data: String): Observable<BaseListInfo<SimpleReturn>>

    /**
     * The Clip calls sit under App.Identity: ClipPurchaseInfo returns VideoInfo elements,
     * ClipSpendHistory returns VideoConsumeRecordInfo elements, and AutoClipPurchase returns
     * SimpleReturn.
     */
    @POST("App.Identity.ClipPurchaseInfo")
    fun getidentity_speed_browse(@Header("data") data: String): Observable<BaseListInfo<VideoInfo>>

    @POST("App.Identity.ClipSpendHistory")
    fun getidentity_speed_browse_spend_history(@Header("data") data: String): Observable<BaseListInfo<VideoConsumeRecordInfo>>

    @POST("App.Identity.AutoClipPurchase")
    fun getidentity_speed_browse_sewtting(@Header("data") data: String): Observable<SimpleReturn>

    /**
     * Edit and add return an AddressInfo, while the address list returns elements of a different
     * type, NetworkAddressInfo. Delete and App.Address.EditDefault return SimpleReturn.
     */
    @POST("App.Address.Edit")
    fun MyAddressEditRes(@Header("data") data: String): Observable<AddressInfo>

    @POST("App.Address.Del")
    fun MyAddressDelRes(@Header("data") data: String): Observable<SimpleReturn>

    @POST("App.Address.Add")
    fun MyAddressCreateRes(@Header("data") data: String): Observable<AddressInfo>

    @POST("App.Address.AddressList")
    fun MyAddressListRes(@Header("data") data: String): Observable<BaseListInfo<NetworkAddressInfo>>

    //福利中心
    @POST("App.IdentityActivity.Tasks")
    fun getjuicebenefits_activities_list(@Header("data") data: String): Observable<TaskListInfo>

    /**
     * In the IdentityActivity group, Tasks returns one TaskListInfo, Log returns BaseListInfo of
     * TaskRecordInfo and RewardClaim returns SimpleReturn.
     */
    @POST("App.IdentityActivity.Log")
    fun getjuicebenefits_activities_log(@Header("data") data: String): Observable<BaseListInfo<TaskRecordInfo>>

    @POST("App.IdentityActivity.RewardClaim")
    fun getjuicebenefits_activities_status(@Header("data") data: String): Observable<SimpleReturn>

    //反馈系统
    @POST("App.Feedback_Gather.Categorization")
    fun getnewService_feedback_type(@Header("data") data: String): Observable<BaseListInfo<FeedbackTypeInfo>>

    /**
     * This submission returns StatusInfo, while App.Identity.ReportSubmission returns
     * SimpleReturn; the two feedback paths are separate endpoints.
     */
    @POST("App.Feedback_Gather.Involvement")
    fun getnewService_feedback_submit(@Header("data") data: String): Observable<StatusInfo>

    // 退款
    @POST("App.Refund.RefundList")
    fun getappUser_refund_activities_refund_records_remit(@Header("data") data: String): Observable<BaseListInfo<RefundResult>>

    /**
     * App.Refund.Categorization shares its last segment with App.Feedback_Gather.Categorization,
     * but the full path string selects a different service.
     */
    @POST("App.Refund.Categorization")
    fun getrefund_type_list(@Header("data") data: String): Observable<BaseListInfo<RefundType>>

    @POST("App.Refund.OrderList")
    fun getrefund_activities_refund_orders(@Header("data") data: String): Observable<BaseListInfo<RefundOrder>>

    /**
     * Refund submission returns StatusInfo. Details come back as a single RefundDetail, and
     * App.Refund.RefundList returns RefundResult elements.
     */
    @POST("App.Refund.SubmitRefund")
    fun getrefund_activities_submit_refund(@Header("data") data: String): Observable<StatusInfo>

    @POST("App.Refund.Details")
    fun getrefund_activities_refund_details(@Header("data") data: String): Observable<RefundDetail>

    //退款中心
    @POST("App.Remit.GetRemitList")
    fun getappUser_refund_activities_refund_records(@Header("data") data: String): Observable<BaseListInfo<ZhuanzhangRecord>>

    /**
     * The Remit list and the by-id lookup both use ZhuanzhangRecord, so a record from the list has
     * the same class as the detail response.
     */
    @POST("App.Remit.GetRemitById")
    fun getappUser_refund_activities_refund_details(@Header("data") data: String): Observable<ZhuanzhangRecord>

    /**
     * EditRemitImg and EditRemitStatus are separate writes that each return StatusInfo. One call
     * does not send the other's change.
     */
    @POST("App.Remit.EditRemitImg")
    fun getappUser_refund_activities_refund_update_picture(@Header("data") data: String): Observable<StatusInfo>

    @POST("App.Remit.EditRemitStatus")
    fun getappUser_refund_activities_refund_done(@Header("data") data: String): Observable<StatusInfo>

}
