/*
 * Holds one page of drill rows with a status code and message, in three nested holders: the record
 * points to an ObjectBean, which carries paging counters and the list of ListBean rows. Every
 * getter returns exactly what its setter last stored, and nothing is computed or checked. Callers
 * therefore reach rows through getObject().getList() and must null-check each step. Only ListBean
 * is Serializable.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class EmergencyDrillRecord {

	/**
	 * Nothing here reads or interprets the code, and it is 0 until setCode runs, so an unset
	 * record looks the same as one whose code was set to 0.
	 */
	private int code;
	private String message;
	/**
	 * Null until setObject is called, so any caller reaching into the page must check it first.
	 */
	private ObjectBean object;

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

	/**
	 * The paging counters are stored independently and never reconciled: pages is not checked
	 * against total and pageSize, and size is not tied to list.size(). Whoever fills the bean must
	 * keep them consistent.
	 */
	public static class ObjectBean {

		private int endRow;
		private boolean hasNextPage;
		private boolean hasPreviousPage;
		private boolean isFirstPage;
		private boolean isLastPage;
		private int navigateFirstPage;
		private int navigateLastPage;
		private int navigatePages;
		private int nextPage;
		private int pageNum;
		private int pageSize;
		private int pages;
		private int prePage;
		private int size;
		private int startRow;
		private int total;
		private List<ListBean> list;
		private List<Integer> navigatepageNums;

		public int getEndRow() {
			return endRow;
		}

		public boolean isHasNextPage() {
			return hasNextPage;
		}

		public boolean isHasPreviousPage() {
			return hasPreviousPage;
		}

		/**
		 * The doubled prefix comes from the boolean field being named isFirstPage. Under JavaBeans
		 * naming, this getter and setIsFirstPage expose a property called isFirstPage rather than
		 * firstPage, which matters to any tool that maps properties by name.
		 */
		public boolean isIsFirstPage() {
			return isFirstPage;
		}

		public boolean isIsLastPage() {
			return isLastPage;
		}

		public int getNavigateFirstPage() {
			return navigateFirstPage;
		}

		public int getNavigateLastPage() {
			return navigateLastPage;
		}

		public int getNavigatePages() {
			return navigatePages;
		}

		public int getNextPage() {
			return nextPage;
		}

		public int getPageNum() {
			return pageNum;
		}

		public int getPageSize() {
			return pageSize;
		}

		public int getPages() {
			return pages;
		}

		public int getPrePage() {
			return prePage;
		}

		public int getSize() {
			return size;
		}

		public int getStartRow() {
			return startRow;
		}

		public int getTotal() {
			return total;
		}

		public List<ListBean> getList() {
			return list;
		}

		public List<Integer> getNavigatepageNums() {
			return navigatepageNums;
		}

		public void setEndRow(int endRow) {
			this.endRow = endRow;
		}

		public void setHasNextPage(boolean hasNextPage) {
			this.hasNextPage = hasNextPage;
		}

		public void setHasPreviousPage(boolean hasPreviousPage) {
			this.hasPreviousPage = hasPreviousPage;
		}

		public void setIsFirstPage(boolean isFirstPage) {
			this.isFirstPage = isFirstPage;
		}

		public void setIsLastPage(boolean isLastPage) {
			this.isLastPage = isLastPage;
		}

		public void setNavigateFirstPage(int navigateFirstPage) {
			this.navigateFirstPage = navigateFirstPage;
		}

		public void setNavigateLastPage(int navigateLastPage) {
			this.navigateLastPage = navigateLastPage;
		}

		public void setNavigatePages(int navigatePages) {
			this.navigatePages = navigatePages;
		}

		public void setNextPage(int nextPage) {
			this.nextPage = nextPage;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPages(int pages) {
			this.pages = pages;
		}

		public void setPrePage(int prePage) {
			this.prePage = prePage;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public void setStartRow(int startRow) {
			this.startRow = startRow;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		/**
		 * Stores the caller's list reference itself, so later edits to that list show through
		 * getList.
		 */
		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public void setNavigatepageNums(List<Integer> navigatepageNums) {
			this.navigatepageNums = navigatepageNums;
		}

		/**
		 * Implementing Serializable lets a row be serialized without its non-serializable
		 * ObjectBean. Java serialization still fails unless the values placed in its Object-typed
		 * fields are themselves serializable.
		 */
		public static class ListBean implements Serializable {
			public static final long serializableId = -1L;
			/**
			 * Derived from the public serializableId, so changing that constant changes the stream
			 * version and makes rows serialized earlier fail to deserialize.
			 */
			private static final long serialVersionUID = serializableId;
			/**
			 * createTime, enterpriseId, id, isDeleted, pids and updateTime are typed Object, so
			 * they accept any value and callers must check the runtime type before casting.
			 */
			private Object createTime;
			private String departmentIds;
			private String drillAddress;
			private String drillAppraising;
			private String drillFile;
			private String drillFileAddress;
			private String drillName;
			private String drillTime;
			private Object enterpriseId;
			private Object id;
			private Object isDeleted;
			private Object pids;
			private int state;
			private Object updateTime;

			public Object getCreateTime() {
				return createTime;
			}

			public String getDepartmentIds() {
				return departmentIds;
			}

			public String getDrillAddress() {
				return drillAddress;
			}

			public String getDrillAppraising() {
				return drillAppraising;
			}

			public String getDrillFile() {
				return drillFile;
			}

			public String getDrillFileAddress() {
				return drillFileAddress;
			}

			public String getDrillName() {
				return drillName;
			}

			public String getDrillTime() {
				return drillTime;
			}

			public Object getEnterpriseId() {
				return enterpriseId;
			}

			public Object getId() {
				return id;
			}

			public Object getIsDeleted() {
				return isDeleted;
			}

			public Object getPids() {
				return pids;
			}

			public int getState() {
				return state;
			}

			public Object getUpdateTime() {
				return updateTime;
			}

			public void setCreateTime(Object createTime) {
				this.createTime = createTime;
			}

			public void setDepartmentIds(String departmentIds) {
				this.departmentIds = departmentIds;
			}

			public void setDrillAddress(String drillAddress) {
				this.drillAddress = drillAddress;
			}

			public void setDrillAppraising(String drillAppraising) {
				this.drillAppraising = drillAppraising;
			}

			public void setDrillFile(String drillFile) {
				this.drillFile = drillFile;
			}

			public void setDrillFileAddress(String drillFileAddress) {
				this.drillFileAddress = drillFileAddress;
			}

			public void setDrillName(String drillName) {
				this.drillName = drillName;
			}

			public void setDrillTime(String drillTime) {
				this.drillTime = drillTime;
			}

			public void setEnterpriseId(Object enterpriseId) {
				this.enterpriseId = enterpriseId;
			}

			public void setId(Object id) {
				this.id = id;
			}

			public void setIsDeleted(Object isDeleted) {
				this.isDeleted = isDeleted;
			}

			public void setPids(Object pids) {
				this.pids = pids;
			}

			public void setState(int state) {
				this.state = state;
			}

			public void setUpdateTime(Object updateTime) {
				this.updateTime = updateTime;
			}
		}
	}
}
