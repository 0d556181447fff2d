/*
 * Builds this session's VideoShelfDao from the master's shared config and registers it under the
 * VideoShelf class.
 */
package com.bellatro.xgxk.rv.android.db;

import com.bellatro.xgxk.rv.android.entity.VideoShelf;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoShelfDaoConfig;

    private final VideoShelfDao videoShelfDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones the config so that this session's identity scope stays apart from other sessions
        // that use the same map. initIdentityScope then sets that scope to type.
        videoShelfDaoConfig = daoConfigMap.get(VideoShelfDao.class).clone();
        videoShelfDaoConfig.initIdentityScope(type);

        videoShelfDao = new VideoShelfDao(videoShelfDaoConfig, this);

        // Lets AbstractDaoSession methods such as insert(entity) find the DAO from the entity's
        // class.
        registerDao(VideoShelf.class, videoShelfDao);
    }

    public VideoShelfDao getVideoShelfDao() {
        return videoShelfDao;
    }
}
