/*
 * Gives the Mzys ViewModels one object for the pet-doctor calls. Each method forwards its
 * arguments unchanged to the matching MzysHttpDataSource method and returns that Observable as it
 * is, with no threading or error handling added. The params maps are handed over as the same
 * objects. The source passed to the first getInstance call is kept for the life of the process.
 */
package com.belvelix.base.network.data;

import com.belvelix.base.network.data.source.MzysHttpDataSource;
import com.belvelix.base.network.entity.MzysDoctorBean;
import com.belvelix.base.network.entity.MzysHotDetailsBean;
import com.belvelix.base.network.entity.MzysHotDicussBean;
import com.belvelix.base.network.entity.MzysTotalValueBean;
import com.belvelix.base.network.entity.mzys.MzysHotDiscussV2Bean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.http.BaseResponse;

/**
 * The Mzys (pet doctor) repository the ViewModels hold as their model. It hands every request to
 * the MzysHttpDataSource it was built with; one instance serves the whole process.
 */
public class MzysRepository extends BaseModel implements MzysHttpDataSource {
    /**
     * Declared volatile so that a thread reading INSTANCE outside the lock never sees a partly
     * built repository.
     */
    private static volatile MzysRepository INSTANCE;

    private final MzysHttpDataSource mzysHttpDataSource;

    private MzysRepository(MzysHttpDataSource mzysHttpDataSource) {
        this.mzysHttpDataSource = mzysHttpDataSource;
    }

    /**
     * Only the first call uses mzysHttpDataSource; later calls return the existing instance.
     */
    public static MzysRepository getInstance(MzysHttpDataSource mzysHttpDataSource) {
        if (INSTANCE == null) {
            synchronized (MzysRepository.class) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one repository.
                if (INSTANCE == null) {
                    INSTANCE = new MzysRepository(mzysHttpDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResponse<MzysTotalValueBean>> getTotalQuery() {
        return mzysHttpDataSource.getTotalQuery();
    }

    @Override
    public Observable<BaseResponse<List<MzysDoctorBean>>> getProfile(HashMap<String, String> params) {
        return mzysHttpDataSource.getProfile(params);
    }

    @Override
    public Observable<BaseResponse<List<MzysHotDicussBean>>> listHot(HashMap<String, String> params) {
        return mzysHttpDataSource.listHot(params);
    }

    @Override
    public Observable<BaseResponse<MzysHotDetailsBean>> getHotDetails(HashMap<String, String> params) {
        return mzysHttpDataSource.getHotDetails(params);
    }

    /**
     * Has the same signature and answer type as DemoRepository.listHotV2, but it goes through the
     * Mzys source instead of the app API source.
     */
    @Override
    public Observable<BaseResponse<List<MzysHotDiscussV2Bean>>> listHotV2(HashMap<String, String> params) {
        return mzysHttpDataSource.listHotV2(params);
    }
}
