/*
 * Builds the application's AmazonS3 client bean from configuration properties, signing requests
 * with fixed access-key credentials. With no endpoint configured, the client targets the
 * configured AWS region; otherwise it uses the given endpoint.
 */
package br.com.ralronex.portaltransparencia.config;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AmazonS3Config {

	@Value("${amazon.s3.access-key-id}")
	private String awsId;

	@Value("${amazon.s3.access-key-secret}")
	private String awsKey;

	@Value("${amazon.s3.region}")
	private String region;

	/** Optional: an S3-compatible server to use instead of AWS (addressed path-style). */
	@Value("${amazon.s3.endpoint:}")
	private String endpoint;

	@Bean
	public AmazonS3 s3Client() {

		BasicAWSCredentials credentials = new BasicAWSCredentials(awsId, awsKey);

		AmazonS3ClientBuilder builder = AmazonS3ClientBuilder.standard()
				.withCredentials(new AWSStaticCredentialsProvider(credentials));
		// The endpoint property defaults to an empty string when unset, so a missing property
		// takes this plain AWS branch.
		if (endpoint.isEmpty()) {
			return builder.withRegion(region).build();
		}
		// The region still goes into the endpoint configuration as the signing region.
		return builder.withEndpointConfiguration(new EndpointConfiguration(endpoint, region))
				.withPathStyleAccessEnabled(true).build();
	}
}
