// Stand-in for Branch's BranchError (io.branch.referral); Branch is an attribution service that is not rebuilt.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
