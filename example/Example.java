/*
 * Example: runs the library against the connector stand-in. It creates a resource, finds it by
 * title, negotiates a contract for it and registers it at a broker, printing each result.
 */
import dataspaceconnector.ConnectorStandIn;

import java.net.URI;
import java.util.List;

import org.quanotor.idsintegrationtoolbox.api.ids.IdsApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.WorkflowApi;
import org.quanotor.idsintegrationtoolbox.model.input.ArtifactInput;
import org.quanotor.idsintegrationtoolbox.model.input.CatalogInput;
import org.quanotor.idsintegrationtoolbox.model.input.ContractInput;
import org.quanotor.idsintegrationtoolbox.model.input.OfferedResourceInput;
import org.quanotor.idsintegrationtoolbox.model.input.RepresentationInput;
import org.quanotor.idsintegrationtoolbox.model.input.RuleInput;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class Example {

    public static void main(String[] args) throws Exception {
        ConnectorStandIn standIn = ConnectorStandIn.start(0);
        System.setProperty("connector.url", standIn.getUrl());
        URI connector = URI.create(standIn.getUrl());
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("org.quanotor.idsintegrationtoolbox")) {
            IdsApi idsApi = context.getBean(IdsApi.class);
            WorkflowApi workflowApi = context.getBean(WorkflowApi.class);

            URI offer = workflowApi.resourceCreation().createResource(
                    new OfferedResourceInput.Builder().title("Weather Berlin").description("Hourly readings").keywords(List.of("weather")).build(),
                    new CatalogInput.Builder().title("Open data").build(),
                    new RepresentationInput.Builder().title("CSV").mediaType("text/csv").build(),
                    new ArtifactInput.Builder().title("Readings").value("12.5,13.1").build(),
                    new ContractInput.Builder().title("Free use").build(),
                    new RuleInput.Builder().title("Use").value("{\"@type\":\"ids:Permission\",\"ids:action\":[{\"@id\":\"idsc:USE\"}]}").build())
                    .getSelfUri();
            System.out.println("Created resource: " + offer);

            // Not strict, so "weather" matches the title "Weather Berlin": the match ignores case
            // and only needs to be contained in the title.
            System.out.println("Found by title: " + idsApi.workflows().resourceFinding().findResourceByTitle(connector, "weather", false));

            ConnectorClient client = context.getBean(ConnectorClient.class);
            // Taking the first representation and its first artifact works because createResource
            // links exactly one of each to the new offer.
            URI artifact = client.list(client.list(offer, "representations").get(0), "artifacts").get(0);
            // No rule URIs are given here, so every rule in the offer's contract offers is
            // requested, and true is sent as the download flag.
            System.out.println("Agreement: " + idsApi.workflows().negotiation().negotiateContract(connector, offer, artifact, true).getContent());

            URI broker = URI.create("https://broker.example/");
            workflowApi.broker().register(broker, List.of(offer));
            System.out.println("Broker search: " + workflowApi.broker().search(broker, "weather"));
        } finally {
            // Runs after the try-with-resources has closed the context, and also runs when any
            // step above throws.
            standIn.stop();
        }
    }
}
