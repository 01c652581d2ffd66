package unnamed;

/**
 * The unit search's data source, made by the login module's UnitSearchRepositoryProvider.
 * DepartmentManager.getPathsByDepartment takes one along; no caller reads anything of it yet.
 */
public class UnitSearchRepository {
}
