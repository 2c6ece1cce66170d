/*
 * Reads cached books, lessons, animation points and wrong-answer records from the application's
 * greenDAO session, scoped to the logged-in user. Most queries build a raw SQL condition against
 * the table alias T. They bind the user number from saved user info, converted to Long, or -1 when
 * that number is absent. Single-row lookups end in unique() and list lookups in list(), with one
 * count query. Nothing here writes to the database.
 */
package com.welvotia.util

import com.dy.common.db.BookDBModelDao
import com.dy.common.db.ErrorDotDBModelDao
import com.dy.common.db.LessonsDBModelDao
import com.dy.common.model.book.BookDBModel
import com.dy.common.model.book.CacheDotDBModel
import com.dy.common.model.book.ErrorDotDBModel
import com.dy.common.model.book.LessonsDBModel
import com.dy.common.util.UserSPUtils
import com.welvotia.MyApplication
import org.greenrobot.greendao.query.WhereCondition

/**
 * Every call re-reads the stored user info, so results follow whichever user is saved at call
 * time.
 */
object BookCacheDBManager{

    fun getLessonById(lessonsId:String):LessonsDBModel?{
        // greenDAO's unique() returns null when no row matches and throws when more than one row
        // matches the user and lesson id.
        return MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
            .where(
                WhereCondition.StringCondition("T.USER_ID =? and T.LESSONS_ID =?",UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo?.toLong() ?:-1L,lessonsId)
            )
            ?.unique()
    }

    /**
     * 获取某本教材下的某个课程
     */
    fun getLessonByBook(bookId:String,lessonId: String):LessonsDBModel?{
        // Adding the book id to the user and lesson id lets a lesson id that appears under several
        // books resolve to one row.
        return MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
            .where(
                WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =? and T.LESSONS_ID =?",UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo?.toLong() ?:-1L,bookId,lessonId)
            )
            ?.unique()
    }

    /**
     * This lookup is not scoped to the current user and filters by tag alone.
     */
    fun getLessonByTag(lessonsTag:String?):LessonsDBModel?{
        return MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
            .where(LessonsDBModelDao.Properties.Tag.eq(lessonsTag))
            ?.unique()
    }

    fun getUserLessons():List<LessonsDBModel>?{
        // Returns every cached lesson of the current user across all books.
        return MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
            .where(
                WhereCondition.StringCondition("T.USER_ID =?",UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo?.toLong() ?:-1L)
            )
            ?.list()
    }

    /**
     * 获取某本教材下的课程列表
     */
    fun getLessonsByBook(bookId:String?):List<LessonsDBModel>?{
        // A null bookId is still bound as a query parameter.
        return MyApplication.getDaoSession().lessonsDBModelDao.queryBuilder()
            .where(
                WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =?",UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo?.toLong() ?:-1L,bookId)
            )
            ?.list()
    }

    /**
     * 获取某本教材
     */
    fun getBook(bookId:String?):BookDBModel?{
        // One book row per user and book id is expected, since unique() is used.
        return MyApplication.getDaoSession().bookDBModelDao.queryBuilder()
            .where(
                WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =?",UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo?.toLong() ?:-1L,bookId)
            )
            ?.unique()
    }
    /**
     * 获取课程下某个动画
     */
    fun getCacheDot(bookId:String?,lessonId: String,pointValue:Int):CacheDotDBModel?{
        // The user, book, lesson and point value together identify one cached animation, and
        // pointValue is bound as an Int.
        return MyApplication.getDaoSession().cacheDotDBModelDao.queryBuilder()
            .where(
                WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =? and T.LESSON_ID =? and T.POINT_VALUE =?",UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo?.toLong() ?:-1L,bookId,lessonId,pointValue)
            )
            ?.unique()
    }

    /**
     * 获取用户缓存的教材列表
     */
    fun getUserBooks():List<BookDBModel>?{
        // Uses the typed UserId property with userNo as it stands rather than converted to Long,
        // with -1 as the fallback.
        return MyApplication.getDaoSession().bookDBModelDao.queryBuilder()
            .where(
                BookDBModelDao.Properties.UserId.eq(UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo ?:-1)
            )
            ?.list()
    }

    /**
     * 获取某本教材缓存的动画数量
     */
    fun countCacheDots(bookId:String,lessonId: String):Int{
        // count() yields a Long that is narrowed to Int, and the ?: 0 applies only if the chain
        // produces null.
        return MyApplication.getDaoSession().cacheDotDBModelDao.queryBuilder()
            .where(
                WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =? and T.LESSON_ID =?",UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo?.toLong() ?:-1L,bookId, lessonId)
            )
            ?.count()
            ?.toInt() ?: 0
    }

    /**
     * 获取用户错题
     */
    fun getUserErrorDots():List<ErrorDotDBModel>?{
        // The fallback user number here is 0, not the -1 used by the other queries.
        return MyApplication.getDaoSession().errorDotDBModelDao.queryBuilder()
            .where(
                ErrorDotDBModelDao.Properties.UserId.eq(UserSPUtils.getInstance().getUserInfo(MyApplication.getInstance()).userTokenResult?.userNo ?:0)
            )
            ?.list()
    }

}
