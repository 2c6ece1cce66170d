/*
 * Plain data holder for a course introduction, with public fields for its text sections, its
 * highlight entries, its sentence and syllabus strings, and a nested teacher record.
 */
package com.dy.common.bean;

import java.util.List;

public class CourseIntroduceBean {
    public String suitableForPeople;
    public List<HighLightInfo> highlights;
    public List<String> goodSentence;
    public TeacherInfo teacher;
    public List<String> syllabus;
    public String  wonderfulExcerpts;
    public String purchaseInstructions;

    public static class HighLightInfo{
        public String title;
        public String content;
    }

    public static class TeacherInfo{
         public String title;
         public String teacherNo;
         public String name;
         public String imageUrl;
    }
}
