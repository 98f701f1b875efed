/*
 * Comments in three levels: array holds top comments, each with its own ccmtarray of replies, and
 * each reply has an arr of further entries that add toid. Every field is private with only a
 * getter, so values can reach them only by reflection. Any list may be null and must be checked at
 * each level before walking.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class CommentBean {
    private String status;
    private List<ArrayBean> array;

    public String getStatus() {
        return status;
    }

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {
        /**
         * timeStamp and time are two separate strings; neither is parsed here.
         */
        private String timeStamp;
        private String commentId;
        private String uid;
        private String name;
        private String text;
        private String time;
        /**
         * size and lovestatus are plain ints and stay 0 when absent.
         */
        private int size;
        private int lovestatus;
        private String imgurl;
        private List<CcmtarrayBean> ccmtarray;

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public String getTime() {
            return time;
        }

        public int getSize() {
            return size;
        }

        public int getLovestatus() {
            return lovestatus;
        }

        public String getImgurl() {
            return imgurl;
        }

        public List<CcmtarrayBean> getCcmtarray() {
            return ccmtarray;
        }

        /**
         * Same id, uid, name and text shape as ArrayBean, without times, size, lovestatus or
         * image.
         */
        public static class CcmtarrayBean {
            private String commentId;
            private String uid;
            private String name;
            private String text;
            private List<ArrBean> arr;

            public String getCommentId() {
                return commentId;
            }

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getText() {
                return text;
            }

            public List<ArrBean> getArr() {
                return arr;
            }

            public static class ArrBean {
                private String commentId;
                private String uid;
                /**
                 * toid is the one field ArrBean adds beyond CcmtarrayBean's id, uid, name and
                 * text, and it has no nested list.
                 */
                private String toid;
                private String name;
                private String text;

                public String getCommentId() {
                    return commentId;
                }

                public String getUid() {
                    return uid;
                }

                public String getToid() {
                    return toid;
                }

                public String getName() {
                    return name;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
