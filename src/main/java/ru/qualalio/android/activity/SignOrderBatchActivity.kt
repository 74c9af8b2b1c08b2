/*
 * The intent carries an OCR, a cargo list and two owner strings under the private keys below.
 * getIntent writes them, and onCreateFragments reads them back into a single
 * SignOrderPagerFragment.
 */
package ru.qualalio.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.fragment.SignOrderPagerFragment
import ru.qualalio.android.network.model2.response.Cargo

/**
 * Each key is used both by getIntent and by onCreateFragments, so renaming one side leaves that
 * extra unread.
 */
private const val CARGO_LIST = "cargoList"

private const val FULL_NAME_OWNER_EXPANSION_LK = "fullNameOwnerExpansionLK"

private const val PHONE_OWNER_EXPANSION_LK = "phoneOwnerExpansionLk"

private const val OCR = "OCR"

/**
 * Signs the forwarding orders of several cargos from one sender, one pager page per cargo.
 */
class SignOrderBatchActivity : BaseActivity(SignOrderBatchActivity::class.java.name) {

    /**
     * The arguments Bundle is ignored and every value comes from the intent; an absent extra
     * reaches the fragment as null.
     */
    override fun onCreateFragments(arguments: Bundle?): List<BaseFragment> = listOf(
        SignOrderPagerFragment.newInstance(
            intent.getParcelableExtra<ru.qualalio.android.network.model2.response.OCR>(OCR),
            intent.getParcelableArrayListExtra(CARGO_LIST),
            intent.getStringExtra(FULL_NAME_OWNER_EXPANSION_LK),
            intent.getStringExtra(PHONE_OWNER_EXPANSION_LK)
        )
    )

    companion object {

        // putParcelableArrayListExtra needs an ArrayList, so the list is copied into one, and a
        // null list stays null.
        @JvmStatic
        fun getIntent(
            context: Context,
            ocr: ru.qualalio.android.network.model2.response.OCR?,
            cargoList: List<Cargo>?,
            fullNameOwnerExpansionLK: String?,
            phoneOwnerExpansionLK: String?
        ): Intent = Intent(context, SignOrderBatchActivity::class.java)
            .putExtra(OCR, ocr)
            .putParcelableArrayListExtra(CARGO_LIST, cargoList?.let { ArrayList(it) })
            .putExtra(FULL_NAME_OWNER_EXPANSION_LK, fullNameOwnerExpansionLK)
            .putExtra(PHONE_OWNER_EXPANSION_LK, phoneOwnerExpansionLK)
    }
}
