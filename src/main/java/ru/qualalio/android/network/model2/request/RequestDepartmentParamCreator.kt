/*
 * Builds ListParams for department lists. Every public overload funnels into the @JvmOverloads
 * variant, which sets the filter, the limit and an optional priority sort. The filter always
 * requires IsActive = "true". The branch and department-type conditions are added only when their
 * arguments are non-empty.
 */
package ru.qualalio.android.network.model2.request

import ru.qualalio.android.network.model2.response.DepartmentType.DepartmentTypeId

object RequestDepartmentParamCreator {

    /**
     * This is the default page size, used whenever the caller supplies no limit.
     */
    const val DEPARTMENTS_LIST_LIMIT_ITEMS_ON_PAGE = 5000
    private const val BRANCH_UID_FILTER_KEY = "Departments.Branch.UID"
    private const val DEPARTMENT_TYPE_ID_KEY = "Departments.DepartmentType.Id"

    private const val IS_ACTIVE_KEY = "Departments.IsActive"
    private val PRIORITY_SORT = hashMapOf("Departments.Priority" to "DESC")

    private fun createFilterForDepartmentsList(
        branchUid: String?, departmentTypeIdList: List<DepartmentTypeId>?
    ): HashMap<String, Any> {
        val filter = hashMapOf<String, Any>()


        // The branch filter uses the "Match" operator and is left out when branchUid is null or
        // empty.
        if (!branchUid.isNullOrEmpty()) {
            filter[BRANCH_UID_FILTER_KEY] = FilterFields(
                "Match", branchUid
            )
        }

        // Type filtering applies only when the list is non-empty; a null or empty list leaves the
        // department type unrestricted.
        if (!departmentTypeIdList.isNullOrEmpty()) {
            filter[DEPARTMENT_TYPE_ID_KEY] = getDepartmentTypeIdValue(departmentTypeIdList)
        }

        filter[IS_ACTIVE_KEY] = FilterFields("=", "true")
        return filter
    }

    /**
     * joinToString uses its default ", " separator. For example, types with ids 1 and 3 become "1,
     * 3" under the "In" operator.
     */
    private fun getDepartmentTypeIdValue(departmentTypeIdList: List<DepartmentTypeId>): FilterFields {
        val value: String = departmentTypeIdList.joinToString {
            it.id.toString()
        }
        return FilterFields("In", value)
    }

    @JvmStatic
    fun createParamsForDepartmentList(
        branchUid: String?,
        departmentTypeId: DepartmentTypeId,
        limit: Int,
        sortPriority: Boolean
    ): ListParams {
        // Wraps the single department type in a one-element list and delegates to the list-based
        // overload.
        return createParamsForDepartmentList(
            branchUid,
            listOf(departmentTypeId),
            limit, sortPriority
        )
    }

    @JvmStatic
    fun createParamsForDepartmentList(branchUid: String?, sortPriority: Boolean): ListParams {
        // Passes a null type list so no type filter is added, and uses the default page limit.
        return createParamsForDepartmentList(
            branchUid,
            null,
            DEPARTMENTS_LIST_LIMIT_ITEMS_ON_PAGE,
            sortPriority
        )
    }

    @JvmStatic
    @JvmOverloads
    fun createParamsForDepartmentList(
        branchUid: String? = null, departmentTypeIdList: List<DepartmentTypeId>? = null,
        limitItemsOnPage: Int = DEPARTMENTS_LIST_LIMIT_ITEMS_ON_PAGE,
        sortPriority: Boolean = false
    ): ListParams {
        return ListParams().apply {
            filter = createFilterForDepartmentsList(branchUid, departmentTypeIdList)
            limit = limitItemsOnPage
            // PRIORITY_SORT is the same shared map instance on every call and sorts
            // Departments.Priority in descending order. Without the flag, sort is set to null.
            sort = if (sortPriority) PRIORITY_SORT else null
        }
    }
}
