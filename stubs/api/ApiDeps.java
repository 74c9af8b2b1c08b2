// Stand-in for a dependency module of the payment SDK's object graph (the network module; the SDK is
// not rebuilt): the checkout screen hands it to the graph, which builds its parts from it.
package api;

public class ApiDeps {
}
