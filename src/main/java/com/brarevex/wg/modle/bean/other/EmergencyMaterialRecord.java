/*
 * Holds one page of material rows with a status code and message, in four nested levels: record,
 * then ObjectBean with paging counters, then ListBean rows, each holding a list of
 * EmergencyWithsBean entries. Every getter returns what its setter last stored, and nothing is
 * computed, copied or validated. Callers walk getObject().getList().get(i).getEmergencyWiths() and
 * must null-check each level, since references stay null until set. ListBean and
 * EmergencyWithsBean are Serializable; the record and ObjectBean are not.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class EmergencyMaterialRecord {

	/**
	 * Left at 0 until setCode runs, so an unset record and a code of 0 look alike.
	 */
	private int code;
	private String message;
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
	 * Paging counters are independent fields: pageNum, pages, total and size are never derived
	 * from one another or from the list, so they agree only if the code filling them makes them
	 * agree.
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
		 * The boolean field is named isFirstPage, so under JavaBeans naming this getter and
		 * setIsFirstPage map to a property called isFirstPage. The same holds for isIsLastPage.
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
		 * Keeps the caller's list reference rather than a copy, so later edits to that list show
		 * through getList.
		 */
		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public void setNavigatepageNums(List<Integer> navigatepageNums) {
			this.navigatepageNums = navigatepageNums;
		}

		/**
		 * Serializing a row also serializes its emergencyWiths entries, which is why
		 * EmergencyWithsBean is Serializable too. The list object itself and whatever sits in the
		 * Object-typed fields must also be serializable, or writing the row fails.
		 */
		public static class ListBean implements Serializable {

			public static final long serializableId = -1L;
			/**
			 * Taken from the public serializableId, so changing that constant breaks reading rows
			 * serialized under the old value.
			 */
			private static final long serialVersionUID = serializableId;
			private String configName;
			private int configPersonId;
			private String configPersonName;
			private Object enterpriseId;
			private int id;
			/**
			 * Typed Object, so it accepts any value; callers must check its runtime type before
			 * casting.
			 */
			private Object listMap;
			/**
			 * Stored as given and not computed from emergencyWiths. For example, a row with number
			 * 3 may hold a list of any length, and each entry carries its own separate number.
			 */
			private int number;
			private String positionDescription;
			/**
			 * Null until setEmergencyWiths is called, so callers iterating the nested entries must
			 * check for null first.
			 */
			private List<EmergencyWithsBean> emergencyWiths;

			public String getConfigName() {
				return configName;
			}

			public int getConfigPersonId() {
				return configPersonId;
			}

			public String getConfigPersonName() {
				return configPersonName;
			}

			public Object getEnterpriseId() {
				return enterpriseId;
			}

			public int getId() {
				return id;
			}

			public Object getListMap() {
				return listMap;
			}

			public int getNumber() {
				return number;
			}

			public String getPositionDescription() {
				return positionDescription;
			}

			public List<EmergencyWithsBean> getEmergencyWiths() {
				return emergencyWiths;
			}

			public void setConfigName(String configName) {
				this.configName = configName;
			}

			public void setConfigPersonId(int configPersonId) {
				this.configPersonId = configPersonId;
			}

			public void setConfigPersonName(String configPersonName) {
				this.configPersonName = configPersonName;
			}

			public void setEnterpriseId(Object enterpriseId) {
				this.enterpriseId = enterpriseId;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setListMap(Object listMap) {
				this.listMap = listMap;
			}

			public void setNumber(int number) {
				this.number = number;
			}

			public void setPositionDescription(String positionDescription) {
				this.positionDescription = positionDescription;
			}

			/**
			 * Stores the list reference as given, so the row and the caller share the same list.
			 */
			public void setEmergencyWiths(List<EmergencyWithsBean> emergencyWiths) {
				this.emergencyWiths = emergencyWiths;
			}

			/**
			 * A nested entry within a row. Its serialVersionUID is taken from its own
			 * serializableId, independent of the enclosing ListBean.
			 */
			public static class EmergencyWithsBean implements Serializable {

				public static final long serializableId = -1L;
				private static final long serialVersionUID = serializableId;

				/**
				 * aid, createTime, eid, isDeleted and updateTime are typed Object and take any
				 * value, so callers check the runtime type before use, and serialization needs
				 * these values to be serializable.
				 */
				private Object aid;
				private Object createTime;
				private Object eid;
				private int id;
				private Object isDeleted;
				private String materialName;
				private int number;
				private String specification;
				private String typeBigName;
				private String typeSmallName;
				private Object updateTime;

				public Object getAid() {
					return aid;
				}

				public Object getCreateTime() {
					return createTime;
				}

				public Object getEid() {
					return eid;
				}

				public int getId() {
					return id;
				}

				public Object getIsDeleted() {
					return isDeleted;
				}

				public String getMaterialName() {
					return materialName;
				}

				public int getNumber() {
					return number;
				}

				public String getSpecification() {
					return specification;
				}

				public String getTypeBigName() {
					return typeBigName;
				}

				public String getTypeSmallName() {
					return typeSmallName;
				}

				public Object getUpdateTime() {
					return updateTime;
				}

				public void setAid(Object aid) {
					this.aid = aid;
				}

				public void setCreateTime(Object createTime) {
					this.createTime = createTime;
				}

				public void setEid(Object eid) {
					this.eid = eid;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setIsDeleted(Object isDeleted) {
					this.isDeleted = isDeleted;
				}

				public void setMaterialName(String materialName) {
					this.materialName = materialName;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				public void setSpecification(String specification) {
					this.specification = specification;
				}

				public void setTypeBigName(String typeBigName) {
					this.typeBigName = typeBigName;
				}

				public void setTypeSmallName(String typeSmallName) {
					this.typeSmallName = typeSmallName;
				}

				public void setUpdateTime(Object updateTime) {
					this.updateTime = updateTime;
				}
			}
		}
	}
}
