/*
 * Builds ViewModels by reflection, passing the one stored VodModel to each.
 */
package umcm.player.vod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Project: umcm
 * Package: umcm.player.vod
 */
class VodViewModelFactory(private val vodModel: VodModel) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        // The requested class needs a public constructor taking only a VodModel, or getConstructor
        // throws.
        return modelClass.getConstructor(VodModel::class.java)
                .newInstance(vodModel)
    }
}
