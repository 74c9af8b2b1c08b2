/*
 * Opens the department map as a picker and hands the chosen department back as an activity result.
 * A fragment starts it with its own request code. Once setResultAndFinish gets a department, it
 * stores the department in the result intent and closes the screen.
 */
package ru.qualalio.android.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.qualalio.android.activity.base.BaseActivity
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.fragment.FragmentDepartmentsOnMap
import ru.qualalio.android.network.model2.response.Department

/**
 * Key of the result extra; it is private to this file, so code that reads the result needs the
 * same literal.
 */
private const val DEPARTMENT_ARG = "DEPARTMENT_ARG"

/**
 * Department map in selection mode; the chosen department goes back under DEPARTMENT_ARG.
 */
class SelectDepartmentOnMapActivity : BaseActivity(SelectDepartmentOnMapActivity::class.java.name) {

    override fun onCreateFragments(arguments: Bundle?): List<BaseFragment> =
        listOf(FragmentDepartmentsOnMap.newInstance(true))

    fun setResultAndFinish(department: Department) {
        setResult(RESULT_OK, Intent().putExtra(DEPARTMENT_ARG, department))
        finish()
    }

    companion object {

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            // The result is delivered to this fragment's onActivityResult with the given request
            // code, not to its activity.
            fragment.startActivityForResult(Intent(fragment.requireContext(), SelectDepartmentOnMapActivity::class.java), requestCode)
        }
    }
}
