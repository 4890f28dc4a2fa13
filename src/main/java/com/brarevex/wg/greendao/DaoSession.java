/*
 * Holds one DAO for each of the eight entity types, built over a shared database for a single unit
 * of work. The constructor copies each registered config from the DaoMaster's map and gives the
 * copy its own identity cache. It then builds each DAO on its copy and maps each entity class to
 * its DAO, so the base session's generic entity methods can find the right DAO. Each getter hands
 * back the one DAO instance that the constructor built. clear() empties the per-session caches,
 * which makes later loads read the rows from the database again.
 */
package com.brarevex.wg.greendao;

import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.GetHiddenByPersonalRecord;
import com.brarevex.wg.modle.bean.other.GetRiskOfflineRecord;
import com.brarevex.wg.modle.bean.other.RectifyFileBean;
import com.brarevex.wg.modle.bean.other.TaskByPersonalRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are private copies of the master's configs, one per entity. Identity caches live on
     * these copies, so two sessions never share cached entities.
     */
    private final DaoConfig dynamicUploadParamBeanDaoConfig;
    private final DaoConfig fileUploadBeanDaoConfig;
    private final DaoConfig getHiddenByPersonalRecordDaoConfig;
    private final DaoConfig getRiskOfflineRecordDaoConfig;
    private final DaoConfig rectifyFileBeanDaoConfig;
    private final DaoConfig taskByPersonalRecordDaoConfig;
    private final DaoConfig upLoadParamBeanDaoConfig;
    private final DaoConfig zgCommitBeanDaoConfig;

    /**
     * Each DAO is built once in the constructor and keeps its config copy for the life of the
     * session.
     */
    private final DynamicUploadParamBeanDao dynamicUploadParamBeanDao;
    private final FileUploadBeanDao fileUploadBeanDao;
    private final GetHiddenByPersonalRecordDao getHiddenByPersonalRecordDao;
    private final GetRiskOfflineRecordDao getRiskOfflineRecordDao;
    private final RectifyFileBeanDao rectifyFileBeanDao;
    private final TaskByPersonalRecordDao taskByPersonalRecordDao;
    private final UpLoadParamBeanDao upLoadParamBeanDao;
    private final ZgCommitBeanDao zgCommitBeanDao;

    /**
     * daoConfigMap needs an entry for each of the eight DAO classes. A missing entry makes get
     * return null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope so that the cache attaches to this session's
        // copy and not to the shared config in the master map. The same clone-then-init pair
        // follows for each entity.
        dynamicUploadParamBeanDaoConfig = daoConfigMap.get(DynamicUploadParamBeanDao.class).clone();
        dynamicUploadParamBeanDaoConfig.initIdentityScope(type);

        fileUploadBeanDaoConfig = daoConfigMap.get(FileUploadBeanDao.class).clone();
        fileUploadBeanDaoConfig.initIdentityScope(type);

        getHiddenByPersonalRecordDaoConfig = daoConfigMap.get(GetHiddenByPersonalRecordDao.class).clone();
        getHiddenByPersonalRecordDaoConfig.initIdentityScope(type);

        getRiskOfflineRecordDaoConfig = daoConfigMap.get(GetRiskOfflineRecordDao.class).clone();
        getRiskOfflineRecordDaoConfig.initIdentityScope(type);

        rectifyFileBeanDaoConfig = daoConfigMap.get(RectifyFileBeanDao.class).clone();
        rectifyFileBeanDaoConfig.initIdentityScope(type);

        taskByPersonalRecordDaoConfig = daoConfigMap.get(TaskByPersonalRecordDao.class).clone();
        taskByPersonalRecordDaoConfig.initIdentityScope(type);

        upLoadParamBeanDaoConfig = daoConfigMap.get(UpLoadParamBeanDao.class).clone();
        upLoadParamBeanDaoConfig.initIdentityScope(type);

        zgCommitBeanDaoConfig = daoConfigMap.get(ZgCommitBeanDao.class).clone();
        zgCommitBeanDaoConfig.initIdentityScope(type);

        // Runs only after every config is initialised, because each DAO is built on its config and
        // so on that config's identity scope. Passing this links the DAO back to the session.
        dynamicUploadParamBeanDao = new DynamicUploadParamBeanDao(dynamicUploadParamBeanDaoConfig, this);
        fileUploadBeanDao = new FileUploadBeanDao(fileUploadBeanDaoConfig, this);
        getHiddenByPersonalRecordDao = new GetHiddenByPersonalRecordDao(getHiddenByPersonalRecordDaoConfig, this);
        getRiskOfflineRecordDao = new GetRiskOfflineRecordDao(getRiskOfflineRecordDaoConfig, this);
        rectifyFileBeanDao = new RectifyFileBeanDao(rectifyFileBeanDaoConfig, this);
        taskByPersonalRecordDao = new TaskByPersonalRecordDao(taskByPersonalRecordDaoConfig, this);
        upLoadParamBeanDao = new UpLoadParamBeanDao(upLoadParamBeanDaoConfig, this);
        zgCommitBeanDao = new ZgCommitBeanDao(zgCommitBeanDaoConfig, this);

        // Maps each entity class to its DAO, so the base class's entity-level methods know which
        // DAO to use. An entity left out here can only be used through its DAO getter.
        registerDao(DynamicUploadParamBean.class, dynamicUploadParamBeanDao);
        registerDao(FileUploadBean.class, fileUploadBeanDao);
        registerDao(GetHiddenByPersonalRecord.class, getHiddenByPersonalRecordDao);
        registerDao(GetRiskOfflineRecord.class, getRiskOfflineRecordDao);
        registerDao(RectifyFileBean.class, rectifyFileBeanDao);
        registerDao(TaskByPersonalRecord.class, taskByPersonalRecordDao);
        registerDao(UpLoadParamBean.class, upLoadParamBeanDao);
        registerDao(ZgCommitBean.class, zgCommitBeanDao);
    }
    
    /**
     * Empties each entity's identity cache. Objects loaded earlier stay valid, but they are no
     * longer the instances returned for their keys.
     */
    public void clear() {
        dynamicUploadParamBeanDaoConfig.clearIdentityScope();
        fileUploadBeanDaoConfig.clearIdentityScope();
        getHiddenByPersonalRecordDaoConfig.clearIdentityScope();
        getRiskOfflineRecordDaoConfig.clearIdentityScope();
        rectifyFileBeanDaoConfig.clearIdentityScope();
        taskByPersonalRecordDaoConfig.clearIdentityScope();
        upLoadParamBeanDaoConfig.clearIdentityScope();
        zgCommitBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, so every call gives the same DAO.
     */
    public DynamicUploadParamBeanDao getDynamicUploadParamBeanDao() {
        return dynamicUploadParamBeanDao;
    }

    public FileUploadBeanDao getFileUploadBeanDao() {
        return fileUploadBeanDao;
    }

    public GetHiddenByPersonalRecordDao getGetHiddenByPersonalRecordDao() {
        return getHiddenByPersonalRecordDao;
    }

    public GetRiskOfflineRecordDao getGetRiskOfflineRecordDao() {
        return getRiskOfflineRecordDao;
    }

    public RectifyFileBeanDao getRectifyFileBeanDao() {
        return rectifyFileBeanDao;
    }

    public TaskByPersonalRecordDao getTaskByPersonalRecordDao() {
        return taskByPersonalRecordDao;
    }

    public UpLoadParamBeanDao getUpLoadParamBeanDao() {
        return upLoadParamBeanDao;
    }

    public ZgCommitBeanDao getZgCommitBeanDao() {
        return zgCommitBeanDao;
    }

}
