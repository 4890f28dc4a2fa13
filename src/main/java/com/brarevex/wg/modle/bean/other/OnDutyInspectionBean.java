/*
 * Carries a response envelope (an int code, a message and one ObjectBean) between Android
 * components by flattening it into a Parcel and rebuilding it. On write, the outer writeToParcel
 * writes its two scalars and hands the ObjectBean to writeParcelable. ObjectBean then writes its
 * counters, flags and typed list of ListBean rows, and each row writes its own fields. Reading
 * runs the same chain through the CREATOR fields and the Parcel constructors. Each level must read
 * exactly the sequence its writeToParcel wrote, because a Parcel has no field names and one
 * misplaced read shifts every later value.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel, and there is no no-argument constructor here. The
 * fields are public and also have getters and setters, so both routes reach the same state.
 */
public class OnDutyInspectionBean implements Parcelable {

    public int code;
    public String message;
    /**
     * May be null. writeParcelable writes a null marker for it, and readParcelable then returns
     * null, so the round trip keeps the null.
     */
    public ObjectBean object;

    /**
     * Reads code, message, then object, which is the order writeToParcel writes them. ObjectBean's
     * class loader is passed so the framework can resolve the class name stored before the nested
     * object and find its CREATOR.
     */
    protected OnDutyInspectionBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        object = in.readParcelable(ObjectBean.class.getClassLoader());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must stay code, message, object to match the Parcel constructor.
        parcel.writeInt(code);
        parcel.writeString(message);
        // Unlike writeTypedList, writeParcelable stores the concrete class name ahead of the
        // contents, which is why the reading side only needs a class loader and not an explicit
        // creator.
        parcel.writeParcelable(object, i);
    }

    /**
     * Holds twelve ints, four booleans and two lists around one batch of ListBean rows. Nothing
     * here computes or cross-checks these values; each is stored as set, so for example size and
     * list.size() can disagree if they are set separately.
     */
    public static class ObjectBean implements Parcelable {

        private int total;
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * The boolean fields carry an "is" prefix, so their getters come out as isIsFirstPage and
         * isIsLastPage, while the setters are setIsFirstPage and setIsLastPage.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * A null list survives parceling: writeTypedList records a null marker and
         * createTypedArrayList returns null for it.
         */
        private List<ListBean> list;
        /**
         * Written with writeList, which tags each element with its type, so the values come back
         * as Integer objects.
         */
        private List<Integer> navigatepageNums;

        /**
         * Reads total, then list, then eight ints from pageNum to nextPage, then four boolean
         * bytes, then navigatePages, navigateFirstPage, navigateLastPage and navigatepageNums. This is the same
         * sequence writeToParcel uses, and any reordering breaks every field that follows.
         */
        protected ObjectBean(Parcel in) {
            total = in.readInt();
            // Rows are rebuilt through ListBean.CREATOR with no class name in the stream, so this
            // must stay paired with writeTypedList and not with writeList.
            list = in.createTypedArrayList(ListBean.CREATOR);
            pageNum = in.readInt();
            pageSize = in.readInt();
            size = in.readInt();
            startRow = in.readInt();
            endRow = in.readInt();
            pages = in.readInt();
            prePage = in.readInt();
            nextPage = in.readInt();
            // Each flag is one byte where any non-zero value means true, matching the 1 or 0
            // written by writeToParcel.
            isFirstPage = in.readByte() != 0;
            isLastPage = in.readByte() != 0;
            hasPreviousPage = in.readByte() != 0;
            hasNextPage = in.readByte() != 0;
            navigatePages = in.readInt();
            navigateFirstPage = in.readInt();
            navigateLastPage = in.readInt();
            // readArrayList returns a raw list whose elements are decoded by their per-element
            // type tags. The Integer class loader is only used if a tag names a class to load.
            navigatepageNums = in.readArrayList(Integer.class.getClassLoader());
        }

        public int getTotal() {
            return total;
        }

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

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public void setTotal(int total) {
            this.total = total;
        }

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

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The list goes second, right after total, and not at its declaration position. The
            // constructor's read order has to keep this placement.
            parcel.writeInt(total);
            // Writes the element count and then each row's own writeToParcel output, without class
            // names.
            parcel.writeTypedList(list);
            parcel.writeInt(pageNum);
            parcel.writeInt(pageSize);
            parcel.writeInt(size);
            parcel.writeInt(startRow);
            parcel.writeInt(endRow);
            parcel.writeInt(pages);
            parcel.writeInt(prePage);
            parcel.writeInt(nextPage);
            // Booleans are stored as a single byte each, 1 for true and 0 for false, in the order
            // first, last, previous, next.
            parcel.writeByte((byte) (isFirstPage ? 1 : 0));
            parcel.writeByte((byte) (isLastPage ? 1 : 0));
            parcel.writeByte((byte) (hasPreviousPage ? 1 : 0));
            parcel.writeByte((byte) (hasNextPage ? 1 : 0));
            parcel.writeInt(navigatePages);
            parcel.writeInt(navigateFirstPage);
            parcel.writeInt(navigateLastPage);
            // Must remain the final write, since the constructor reads navigatepageNums last.
            parcel.writeList(navigatepageNums);
        }

        @Override
        public int describeContents() {
            // Zero means none of these fields holds a file descriptor, which stays true because
            // only ints, bytes, strings and lists are written.
            return 0;
        }

        /**
         * The Parcelable contract requires a public static field with this name. readParcelable in
         * the outer constructor locates it by reflection through the class loader.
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

        /**
         * One row of the batch, made of seven ints and eleven strings. The time and date values
         * are kept as the strings received and are never parsed here.
         */
        public static class ListBean implements Parcelable {

            private int id;
            private int enterId;
            private int planId;
            private String planName;
            private int taskId;
            private int disaId;
            private int inspectUserId;
            private String inspectUserName;
            private int state;
            private String startTime;
            private String endTime;
            private String inspectDate;
            private String address;
            private String descs;
            private String photo;
            private String sign;
            private String createTime;
            private String disasterName;

            /**
             * Reads every field in declaration order, which is also the order writeToParcel writes
             * them. A null string written by writeString comes back as null, so any string field
             * may be null after a round trip.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                enterId = in.readInt();
                planId = in.readInt();
                planName = in.readString();
                taskId = in.readInt();
                disaId = in.readInt();
                inspectUserId = in.readInt();
                inspectUserName = in.readString();
                state = in.readInt();
                startTime = in.readString();
                endTime = in.readString();
                inspectDate = in.readString();
                address = in.readString();
                descs = in.readString();
                photo = in.readString();
                sign = in.readString();
                createTime = in.readString();
                disasterName = in.readString();
            }

            public int getId() {
                return id;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getPlanId() {
                return planId;
            }

            public String getPlanName() {
                return planName;
            }

            public int getTaskId() {
                return taskId;
            }

            public int getDisaId() {
                return disaId;
            }

            public int getInspectUserId() {
                return inspectUserId;
            }

            public String getInspectUserName() {
                return inspectUserName;
            }

            public int getState() {
                return state;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getInspectDate() {
                return inspectDate;
            }

            public String getAddress() {
                return address;
            }

            public String getDescs() {
                return descs;
            }

            public String getPhoto() {
                return photo;
            }

            public String getSign() {
                return sign;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDisasterName() {
                return disasterName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setDisaId(int disaId) {
                this.disaId = disaId;
            }

            public void setInspectUserId(int inspectUserId) {
                this.inspectUserId = inspectUserId;
            }

            public void setInspectUserName(String inspectUserName) {
                this.inspectUserName = inspectUserName;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setInspectDate(String inspectDate) {
                this.inspectDate = inspectDate;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDisasterName(String disasterName) {
                this.disasterName = disasterName;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Any field added or moved must be placed at the same position in the Parcel
                // constructor.
                parcel.writeInt(id);
                parcel.writeInt(enterId);
                parcel.writeInt(planId);
                parcel.writeString(planName);
                parcel.writeInt(taskId);
                parcel.writeInt(disaId);
                parcel.writeInt(inspectUserId);
                parcel.writeString(inspectUserName);
                parcel.writeInt(state);
                parcel.writeString(startTime);
                parcel.writeString(endTime);
                parcel.writeString(inspectDate);
                parcel.writeString(address);
                parcel.writeString(descs);
                parcel.writeString(photo);
                parcel.writeString(sign);
                parcel.writeString(createTime);
                parcel.writeString(disasterName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Passed explicitly to createTypedArrayList in ObjectBean's Parcel constructor to
             * rebuild each row.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        // Returns zero for the same reason as the nested classes: no file descriptors are written.
        return 0;
    }

    /**
     * Lets the framework rebuild the whole envelope. newArray only allocates an empty array of the
     * requested size, with every slot null.
     */
    public static final Creator<OnDutyInspectionBean> CREATOR = new Creator<OnDutyInspectionBean>() {
        @Override
        public OnDutyInspectionBean createFromParcel(Parcel in) {
            return new OnDutyInspectionBean(in);
        }

        @Override
        public OnDutyInspectionBean[] newArray(int size) {
            return new OnDutyInspectionBean[size];
        }
    };
}
