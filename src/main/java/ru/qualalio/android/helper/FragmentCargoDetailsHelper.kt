/*
 * Helpers for cargo detail screens. One renders a drawable resource into a square bitmap. The
 * others inspect Department and OCR data, matching OCR services to a ServiceType by guid and
 * listing their names.
 */
package ru.qualalio.android.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes

import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.network.model2.response.Department
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.model2.response.OCRService

object FragmentCargoDetailsHelper {

    @JvmStatic
    fun getBitmapIcon(@DrawableRes iconResource: Int): Bitmap {
        // If getDrawable returns null, drawing is skipped and the new, fully transparent bitmap is
        // returned unchanged.
        val drawables = App.getContext().getDrawable(iconResource)
        val resources = App.getContext().resources
        // Both sides use item_size_small, so the icon is square and the drawable is stretched to
        // fill it.
        val height = resources.getDimensionPixelSize(R.dimen.item_size_small)
        val width = resources.getDimensionPixelSize(R.dimen.item_size_small)
        val icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(icon)
        drawables?.setBounds(0, 0, width, height)
        drawables?.draw(canvas)
        return icon
    }

    @JvmStatic
    fun isFilial(department: Department?): Boolean {
        val filialForDepartment = arrayOf(
            DepartmentTypes.COMPANY_BRANCH.type,
            DepartmentTypes.IMPLANT.type,
            DepartmentTypes.MAIN_BRANCH_COMPANY_FILIAL.type
        )
        for (filial in filialForDepartment) {
            // Returns on the first match; a null department or type compares null against each
            // value.
            if (filial == department?.departmentType?.id) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isOcrServiceListContainsService(ocr: OCR, serviceType: ServiceType): Boolean {
        var isItContains = false
        if (ocr.ocrServiceList.isEmpty()) return isItContains

        // The loop stops at the first entry whose guid matches. The isEmpty check above only
        // returns the same false earlier.
        for (s in ocr.ocrServiceList) {
            if (s.serviceAmount?.service?.guid == serviceType.guid) {
                isItContains = true
                break
            }
        }
        return isItContains
    }

    /**
     * Entries without a service name are dropped, and an empty list gives an empty string.
     */
    @JvmStatic
    fun List<OCRService>.serviceListAsString(): String =
        mapNotNull { it.serviceAmount?.service?.name }.joinToString("\n")

    /**
     * Returns the first entry whose service guid matches, or null when none does.
     */
    @JvmStatic
    fun getServiceByType(ocrServiceList: List<OCRService>, serviceType: ServiceType): OCRService? {
        for (ocrService in ocrServiceList) {
            val service = ocrService.serviceAmount?.service
            if (service?.guid == serviceType.guid) {
                return ocrService
            }
        }
        return null
    }
}
