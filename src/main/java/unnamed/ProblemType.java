/*
 * Classifies a failed request as either a server-side or a connectivity problem.
 */
package unnamed;

public enum ProblemType {
    SERVER_PROBLEM,
    NETWORK_PROBLEM
}
