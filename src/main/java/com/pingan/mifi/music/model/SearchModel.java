/*
 * Extends MyBaseModel with two parallel search results, one for channels and one for programs.
 * Each result keeps numFound, start and maxScore as strings and a docs list of units whose ids,
 * categories, scores and times are numeric.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class SearchModel extends MyBaseModel {
    public SearchChannelInfo channel;
    public SearchProgramInfo program;

    public class SearchChannelInfo {
        public String numFound;
        public String start;
        public String maxScore;
        public List<ChannelUnit> docs;

        /**
         * Numeric fields are primitives, so an unset id, score, rank or updatetime reads as 0.
         */
        public class ChannelUnit {
            public String idx_id;
            public String type;
            public long category_id;
            public String category_name;
            public String cover;
            public long id;
            public double score;
            public String title;
            public double totalscore;
            public long updatetime;
            public long rank;
            public long star;
            public String keywords;
            public String description;
        }
    }

    public class SearchProgramInfo {
        public String numFound;
        public String start;
        public String maxScore;
        public List<ProgramUnit> docs;

        /**
         * Adds parent_type and parent_id beyond the channel unit's fields, but has no idx_id,
         * totalscore, rank, star, keywords or description.
         */
        public class ProgramUnit {
            public String type;
            public String parent_type;
            public long category_id;
            public long parent_id;
            public String category_name;
            public String cover;
            public long id;
            public double score;
            public long updatetime;
            public String title;
        }
    }
}
