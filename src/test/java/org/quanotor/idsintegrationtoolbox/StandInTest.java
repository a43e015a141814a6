/*
 * Shared base for the integration tests: before the tests of a subclass run, it starts a
 * ConnectorStandIn server on a free port, points the connector.url system property at it and opens
 * a Spring context that scans the library's package. Subclasses then use the context, its
 * ConnectorClient bean and the server's URL, which serves as the message recipient. createResource
 * builds a whole offer through ResourceCreationWorkflow from fresh inputs. The fields are static,
 * so every test of one class shares one server and its stored entities, and each class gets a new
 * server and context.
 */
package org.quanotor.idsintegrationtoolbox;

import dataspaceconnector.ConnectorStandIn;

import java.net.URI;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceCreationWorkflow;
import org.quanotor.idsintegrationtoolbox.model.input.ArtifactInput;
import org.quanotor.idsintegrationtoolbox.model.input.CatalogInput;
import org.quanotor.idsintegrationtoolbox.model.input.ContractInput;
import org.quanotor.idsintegrationtoolbox.model.input.OfferedResourceInput;
import org.quanotor.idsintegrationtoolbox.model.input.RepresentationInput;
import org.quanotor.idsintegrationtoolbox.model.input.RuleInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the connector stand-in on a free port and opens the library's context against it.
 */
public abstract class StandInTest {

    /**
     * A permission for the USE action as JSON-LD; tests pass it as a rule value and look for
     * idsc:USE in agreements built from it.
     */
    protected static final String PERMISSION = "{\"@type\":\"ids:Permission\",\"ids:action\":[{\"@id\":\"idsc:USE\"}]}";

    protected static ConnectorStandIn standIn;
    protected static AnnotationConfigApplicationContext context;
    protected static ConnectorClient client;
    protected static URI recipient;

    @BeforeAll
    static void startStandIn() throws Exception {
        // Port 0 lets the server choose a free port, so getUrl is the only way to learn the real
        // one.
        standIn = ConnectorStandIn.start(0);
        // Set before the context is created, so the beans made during the package scan can find
        // the connector URL.
        System.setProperty("connector.url", standIn.getUrl());
        context = new AnnotationConfigApplicationContext("org.quanotor.idsintegrationtoolbox");
        client = context.getBean(ConnectorClient.class);
        recipient = URI.create(standIn.getUrl());
    }

    /** Creates a resource from inputs, with one rule for each given JSON-LD. */
    protected static OfferedResourceOutput createResource(String title, String keyword, String... rules) throws Exception {
        // One RuleInput per JSON-LD string, titled by index: two rules give "rule 0" and "rule 1",
        // and no strings give an empty array and a contract without rules.
        RuleInput[] ruleInputs = new RuleInput[rules.length];
        for (int i = 0; i < rules.length; i++) {
            ruleInputs[i] = new RuleInput.Builder().title("rule " + i).value(rules[i]).build();
        }
        // The description is the title plus " described", which the description search in
        // IdsWorkflowsTest relies on.
        return context.getBean(ResourceCreationWorkflow.class).createResource(
                new OfferedResourceInput.Builder().title(title).description(title + " described").keywords(List.of(keyword)).build(),
                new CatalogInput.Builder().title("catalog").build(),
                new RepresentationInput.Builder().title("representation").mediaType("text/plain").build(),
                new ArtifactInput.Builder().title("artifact").value("data of " + title).build(),
                new ContractInput.Builder().title("contract").build(), ruleInputs);
    }

    @AfterAll
    static void stopStandIn() {
        context.close();
        standIn.stop();
    }
}
