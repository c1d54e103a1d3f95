package unnamed;

/**
 * The details of the signed-in account, as the account service hands them out.
 */
public class AccountInfo {
}
