/*
 * Holds the daily reading list, the index of the selected reading and one audio player, and
 * records per-user taps on reading points in a greenDAO table. dotPoint scales the tapped value,
 * then either raises the count of the matching row or inserts a new one. Only after an insert does
 * it check whether enough distinct points were tapped to count the reading as finished; if so, it
 * reports an event and clears that reading's rows. Every database method reads
 * everyDayReadList[pitchOnPosition], so that index must exist before they are called. When no user
 * number is available, the user id falls back to -1.
 */
package com.welvotia.model.home

import android.content.Context
import com.dy.common.model.EveryDayReadDotModel
import com.dy.common.util.UserSPUtils
import com.welvotia.MyApplication
import com.welvotia.util.SYDSAgentUtils
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import org.greenrobot.greendao.query.WhereCondition
import java.util.ArrayList
import java.util.HashMap

//每日一读
class EveryDayReadModel(context: Context) {

    //每日一读列表
    var everyDayReadList = ArrayList<EveryDayReadBean>()
    //最后阅读的日期
    var lastReadingDate = ""
    //当前选中要阅读的下标
    var pitchOnPosition = 0
    //音频播放器
    var mPlayer: SimpleExoPlayer
    //是否需要恢复播放
    var needRecoverPlay = false
    //最大点读总值 用来衡量阅读是否完成
    var maxPoint = 0
    //是否已经预加载了
    var preloading = false

    init {
        val trackSelectors = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectors)
        //创建LoadControl
        val loadControl = DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, 64 * 1024))
                .setPrioritizeTimeOverSizeThresholds(false)
                .setTargetBufferBytes(-1).build()
        //创建带宽
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        // 创建RenderersFactory
        val renderersFactory = DefaultRenderersFactory(context)
        mPlayer = SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build()
    }

    //获取当前阅读点的点读数据库内容
    private fun getAudioDot(pointValue: Int): EveryDayReadDotModel? {
        // unique() returns the single matching row or null, and greenDAO throws if several rows
        // match, so user, reading and point together should identify at most one row.
        return MyApplication.getDaoSession().everyDayReadDotModelDao
                .queryBuilder()
                .where(
                        WhereCondition.StringCondition("T.USER_ID =? and T.READING_ID =? and T.POINT_VALUE =?",
                                UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).userTokenResult?.userNo?.toLong()
                                        ?: -1L,
                                everyDayReadList[pitchOnPosition].id,
                                pointValue)
                )?.unique()
    }

    //判断当前的阅读是否阅读完成（点读数达到最大点读总值的80%），是的话就上报事件并删除数据库里该阅读的点读数据
    private fun verifyAudioIsReadOff() {
        val queryBuilder = MyApplication.getDaoSession().everyDayReadDotModelDao
                .queryBuilder()
                .where(WhereCondition.StringCondition("T.USER_ID =? and T.READING_ID =?",
                        UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).userTokenResult?.userNo?.toLong()
                                ?: -1L,
                        everyDayReadList[pitchOnPosition].id))
        // This counts rows, meaning distinct points tapped for this reading, not the sum of their
        // tap counts.
        val audioDotIsRead = queryBuilder?.count() ?: 0L
        // The maxPoint check avoids a division by zero. Integer division floors the percentage:
        // with maxPoint 20, 16 rows gives 80 and completes, while 15 rows gives 75 and does not.
        if (maxPoint != 0 && (audioDotIsRead * 100 / maxPoint) >= 80) {
            //上报听完诵读事件
            val values = HashMap<String, Any>()
            values["reading_Id"] = everyDayReadList[pitchOnPosition].id
            SYDSAgentUtils.report("Daily_Reading_End_Event", values)
            // Deleting the rows resets progress, so the reading must be tapped through again
            // before the event is reported again.
            queryBuilder?.list()?.forEach {
                MyApplication.getDaoSession().everyDayReadDotModelDao.delete(it)
            }
        }
    }

    //点读一下
    fun dotPoint(pointValue: Int) {
        // For example, a tap value of 3 is stored and looked up as 30. The same scaled value is
        // used for the query and the insert, so they stay consistent.
        val tempPointValue = pointValue * 10
        val audioDot = getAudioDot(tempPointValue)
        // A repeat tap on a known point only raises its count and skips the completion check,
        // because the number of rows does not change.
        if (audioDot != null) {
            audioDot.count++
            MyApplication.getDaoSession().everyDayReadDotModelDao.update(audioDot)
        } else {
            MyApplication.getDaoSession().everyDayReadDotModelDao.insert(EveryDayReadDotModel().apply {
                this.userId = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).userTokenResult?.userNo?.toLong()
                        ?: -1L
                // The string id is parsed as a Long here, so a non-numeric id would throw.
                this.readingId = everyDayReadList[pitchOnPosition].id.toLong()
                this.count = 1
                this.pointValue = tempPointValue.toLong()
            })
            //添加完之后就需要判断这个阅读是否已经听完
            verifyAudioIsReadOff()
        }
    }

    //每日一读bean
    data class EveryDayReadBean(
            val id: String,
            val title: String,
            val introduction: String,
            val content: String,
            val background: String,
            val image: String,
            val appendix: String,
            val appendixName: String,
            val appendixTime: Long,
            val readDate: String,
            val week: String,
            val qrcode: String,
            val calendar: String,
            val lunar: String,
            var dateSort: String,
            var isLock: Int
    )
}
