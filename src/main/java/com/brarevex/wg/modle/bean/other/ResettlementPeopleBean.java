/*
 * Holds a status code, a message and one page of person records, and lets the whole tree be passed
 * between Android components inside a Parcel. There are three nested levels: the outer holder,
 * ObjectBean with paging counters plus the record list and the page-number list, and ListBean for
 * each record. At every level, writeToParcel writes fields in a fixed order, and the Parcel
 * constructor, reached through that level's CREATOR, reads them back in the same order. The outer
 * level hands ObjectBean to writeParcelable and readParcelable, and ObjectBean hands its records
 * to writeTypedList and createTypedArrayList. Setters store values without checks, and the list
 * getters and setters pass the same List object through rather than a copy.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implementing Parcelable lets an instance be placed in an Intent extra or a Bundle and rebuilt on
 * the receiving side, as long as writeToParcel and the Parcel constructor stay in step.
 */
public class ResettlementPeopleBean implements Parcelable {

    /**
     * Public and also reached through getCode and setCode; left unset it is 0, so a 0 after a
     * round trip cannot be told apart from a value never assigned.
     */
    public int code;
    /**
     * May be null; writeString and readString carry a null across the Parcel as null, not as an
     * empty string.
     */
    public String message;
    /**
     * Written with writeParcelable, which records the class name before the content, so a null
     * page comes back as null and a non-null one is rebuilt by ObjectBean.CREATOR.
     */
    public ObjectBean object;

    /**
     * Only CREATOR calls this. It must read the same types, in the same order, that writeToParcel
     * writes: an int, then a string, then the page. Reading them in another order misreads every value after the
     * first difference.
     */
    protected ResettlementPeopleBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // The ObjectBean class loader is passed so the stored class name can be resolved; a null
        // loader would fall back to the framework loader, which cannot find app classes.
        object = in.readParcelable(ObjectBean.class.getClassLoader());
    }

    /**
     * Android finds this public static final field by its exact name CREATOR when unparcelling, so
     * renaming it or dropping static breaks every read of this type.
     */
    public static final Creator<ResettlementPeopleBean> CREATOR = new Creator<ResettlementPeopleBean>() {
        @Override
        public ResettlementPeopleBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the three fields in write
            // order.
            return new ResettlementPeopleBean(in);
        }

        @Override
        public ResettlementPeopleBean[] newArray(int size) {
            // Only allocates an array of nulls for the framework to fill; no Parcel data is read
            // here.
            return new ResettlementPeopleBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored page itself, so changes made through it show up in this holder and in
     * anything written from it later.
     */
    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Replaces the page by reference; null is accepted, and writeParcelable then writes a null
     * marker in its place.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Writes code, message and page in that order. The flags value is forwarded unchanged to the
     * nested writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(object, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case where
     * CONTENTS_FILE_DESCRIPTOR would be reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds paging counters and flags alongside the list of records and the list of navigation
     * page numbers, and is parcelled as its own unit so the outer holder can nest it.
     */
    public static class ObjectBean implements Parcelable {

        /**
         * Nothing here ties pageNum, pages, total or size to each other; each value is parcelled
         * and returned exactly as it was set.
         */
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int total;
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * The four boolean flags are parcelled as one byte each rather than with a boolean write.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * Records on this page; writeTypedList writes a count and then each element, so element
         * order is kept and a null list comes back null.
         */
        private List<ListBean> list;
        /**
         * Boxed Integers written with writeList, which tags each value with its type, so null
         * entries survive the round trip.
         */
        private List<Integer> navigatepageNums;

        /**
         * Reads 12 ints and 4 booleans in alphabetical order of field name, then list and
         * navigatepageNums, matching writeToParcel
         * exactly. Every numeric field is an int, so a swapped read raises no error and silently
         * moves one value into another field.
         */
        protected ObjectBean(Parcel in) {
            endRow = in.readInt();
            // A byte counts as true whenever it is not 0, so only an exact 0 gives false.
            hasNextPage = in.readByte() != 0;
            hasPreviousPage = in.readByte() != 0;
            isFirstPage = in.readByte() != 0;
            isLastPage = in.readByte() != 0;
            navigateFirstPage = in.readInt();
            navigateLastPage = in.readInt();
            navigatePages = in.readInt();
            nextPage = in.readInt();
            pageNum = in.readInt();
            pageSize = in.readInt();
            pages = in.readInt();
            prePage = in.readInt();
            size = in.readInt();
            startRow = in.readInt();
            total = in.readInt();
            // createTypedArrayList builds each element through ListBean.CREATOR, so ListBean's
            // read order must also match its own writeToParcel.
            list = in.createTypedArrayList(ListBean.CREATOR);
            // A list that was null when written comes back here as null, not as an empty list.
            navigatepageNums = in.readArrayList(Integer.class.getClassLoader());
        }

        /**
         * Required public static final CREATOR for this nested class; readParcelable in the outer
         * constructor resolves to it.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getEndRow() {
            return endRow;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        /**
         * Returns the stored list itself; adding to or removing from it changes what a later
         * writeToParcel sends.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        /**
         * Any int is stored, including 0 or negatives, with no check against pages or total.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        /**
         * Stores the caller's list by reference; null is allowed and is written as null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * The field order here is the contract with the Parcel constructor above, so a new field
         * must go in at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(endRow);
            // true becomes 1 and false becomes 0 when written.
            dest.writeByte((byte) (hasNextPage ? 1 : 0));
            dest.writeByte((byte) (hasPreviousPage ? 1 : 0));
            dest.writeByte((byte) (isFirstPage ? 1 : 0));
            dest.writeByte((byte) (isLastPage ? 1 : 0));
            dest.writeInt(navigateFirstPage);
            dest.writeInt(navigateLastPage);
            dest.writeInt(navigatePages);
            dest.writeInt(nextPage);
            dest.writeInt(pageNum);
            dest.writeInt(pageSize);
            dest.writeInt(pages);
            dest.writeInt(prePage);
            dest.writeInt(size);
            dest.writeInt(startRow);
            dest.writeInt(total);
            // Writes the size and then, for each record, a presence marker followed by its fields,
            // so null records inside the list are kept as null.
            dest.writeTypedList(list);
            // Because writeList records a type tag per element, the read side can use
            // readArrayList without a creator.
            dest.writeList(navigatepageNums);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One record of the page. Its 23 fields are written and read in alphabetical order of
         * field name, strings with writeString and ints with writeInt.
         */
        public static class ListBean implements Parcelable {

            /**
             * Ints default to 0 and strings to null until set, and both defaults survive the
             * Parcel round trip unchanged.
             */
            private int id;
            private int enterId;
            private int state;
            /**
             * Each int field that has a matching ...Str field is stored independently of it;
             * nothing in this class derives one from the other or keeps them in step.
             */
            private String stateStr;
            private String transName;
            private int transPpId;
            private int siteId;
            private String siteName;
            private String userName;
            private int userSex;
            private int userAge;
            private String userNation;
            /**
             * Held as a String, so the digits and any leading zeros are kept exactly as given.
             */
            private String userPhone;
            private String userReligion;
            private int protectGroup;
            private String protectGroupStr;
            private int reason;
            private String reasonStr;
            private int dataSource;
            private String dataSourceStr;
            /**
             * Held as a String with no parsing or format check. As the first field alphabetically,
             * it is the first value written and read.
             */
            private String createTime;
            private int registerUserId;
            private String registerUserName;

            /**
             * Reads 12 strings and 11 ints in the order writeToParcel writes them. Because strings
             * and ints are interleaved, one misplaced read shifts every later field.
             */
            protected ListBean(Parcel in) {
                createTime = in.readString();
                dataSource = in.readInt();
                dataSourceStr = in.readString();
                enterId = in.readInt();
                id = in.readInt();
                protectGroup = in.readInt();
                protectGroupStr = in.readString();
                reason = in.readInt();
                reasonStr = in.readString();
                registerUserId = in.readInt();
                registerUserName = in.readString();
                siteId = in.readInt();
                siteName = in.readString();
                state = in.readInt();
                stateStr = in.readString();
                transName = in.readString();
                transPpId = in.readInt();
                userAge = in.readInt();
                userName = in.readString();
                userNation = in.readString();
                userPhone = in.readString();
                userReligion = in.readString();
                userSex = in.readInt();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    // Delegates to the Parcel constructor above; writeTypedList's presence marker
                    // has already been consumed by the caller.
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Used when the framework needs an array of records; it returns nulls only.
                    return new ListBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getState() {
                return state;
            }

            public String getStateStr() {
                return stateStr;
            }

            public String getTransName() {
                return transName;
            }

            public int getTransPpId() {
                return transPpId;
            }

            public int getSiteId() {
                return siteId;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getUserName() {
                return userName;
            }

            public int getUserSex() {
                return userSex;
            }

            public int getUserAge() {
                return userAge;
            }

            public String getUserNation() {
                return userNation;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getUserReligion() {
                return userReligion;
            }

            public int getProtectGroup() {
                return protectGroup;
            }

            public String getProtectGroupStr() {
                return protectGroupStr;
            }

            public int getReason() {
                return reason;
            }

            public String getReasonStr() {
                return reasonStr;
            }

            public int getDataSource() {
                return dataSource;
            }

            public String getDataSourceStr() {
                return dataSourceStr;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getRegisterUserId() {
                return registerUserId;
            }

            public String getRegisterUserName() {
                return registerUserName;
            }

            /**
             * Any int is accepted, and uniqueness across the page's list is not checked here.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStateStr(String stateStr) {
                this.stateStr = stateStr;
            }

            public void setTransName(String transName) {
                this.transName = transName;
            }

            public void setTransPpId(int transPpId) {
                this.transPpId = transPpId;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserSex(int userSex) {
                this.userSex = userSex;
            }

            public void setUserAge(int userAge) {
                this.userAge = userAge;
            }

            public void setUserNation(String userNation) {
                this.userNation = userNation;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public void setUserReligion(String userReligion) {
                this.userReligion = userReligion;
            }

            public void setProtectGroup(int protectGroup) {
                this.protectGroup = protectGroup;
            }

            public void setProtectGroupStr(String protectGroupStr) {
                this.protectGroupStr = protectGroupStr;
            }

            public void setReason(int reason) {
                this.reason = reason;
            }

            public void setReasonStr(String reasonStr) {
                this.reasonStr = reasonStr;
            }

            public void setDataSource(int dataSource) {
                this.dataSource = dataSource;
            }

            public void setDataSourceStr(String dataSourceStr) {
                this.dataSourceStr = dataSourceStr;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setRegisterUserId(int registerUserId) {
                this.registerUserId = registerUserId;
            }

            public void setRegisterUserName(String registerUserName) {
                this.registerUserName = registerUserName;
            }

            /**
             * Must keep the same order as the Parcel constructor. A new field means inserting its
             * write and its read at the same alphabetical position in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null, and readString returns it as null again.
                dest.writeString(createTime);
                dest.writeInt(dataSource);
                dest.writeString(dataSourceStr);
                dest.writeInt(enterId);
                dest.writeInt(id);
                dest.writeInt(protectGroup);
                dest.writeString(protectGroupStr);
                dest.writeInt(reason);
                dest.writeString(reasonStr);
                dest.writeInt(registerUserId);
                dest.writeString(registerUserName);
                dest.writeInt(siteId);
                dest.writeString(siteName);
                dest.writeInt(state);
                dest.writeString(stateStr);
                dest.writeString(transName);
                dest.writeInt(transPpId);
                dest.writeInt(userAge);
                dest.writeString(userName);
                dest.writeString(userNation);
                dest.writeString(userPhone);
                dest.writeString(userReligion);
                // userSex is last alphabetically, so it is the final value written for each record
                // inside ObjectBean's typed list.
                dest.writeInt(userSex);
            }

            /**
             * No field holds a file descriptor, so 0 is returned.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
