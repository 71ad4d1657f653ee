package br.com.ralronex.portaltransparencia.config;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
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

	@Bean
	public AmazonS3 s3Client() {

		BasicAWSCredentials credentials = new BasicAWSCredentials(awsId, awsKey);

		return AmazonS3ClientBuilder.standard().withRegion(region)
				.withCredentials(new AWSStaticCredentialsProvider(credentials)).build();
	}
}
